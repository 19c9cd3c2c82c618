/*
 * Binds a set of native entry points to the UniffiLib object through JNA direct mapping and holds
 * one lazily built cleaner for the library. The first access to the object runs its init block,
 * which registers the native library and then calls uniffiEnsureInitialized, so every external
 * function is bound before any caller can use it. Each external function takes a single Pointer
 * and returns Unit. The functions are grouped by name into clone and free, constructor, standalone
 * func, method, future and buffer entries.
 */
package mozilla.appservices.autofill

import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Kotlin initializes this object at most once, on first use, and that initialization is what runs
 * the registration below.
 */
internal object UniffiLib {
    /**
     * If anything here throws, the object fails to initialize, and later accesses from the same
     * class loader raise NoClassDefFoundError instead of retrying.
     */
    init {
        // Native.register maps each external method of the given class onto the native symbol with
        // the same name, so renaming any function below breaks its binding; this must run before
        // the first external call.
        Native.register(UniffiLib::class.java, findLibraryName(componentName = "autofill"))
        // Comes after registration, so anything it reaches through the external functions is
        // already bound.
        uniffiEnsureInitialized()
    }

    // The Cleaner for the whole library
    internal val CLEANER: UniffiCleaner by lazy {
        // The lazy delegate builds the cleaner on the first read of CLEANER and returns that same
        // instance afterwards; in the default synchronized mode, concurrent first reads still
        // create it only once.
        UniffiCleaner.create()
    }

    // Calling this only forces the object's initializer to run
    internal fun ensureInitialized() {
    }

    /**
     * Clone and free entries come in pairs, one pair for addressesbridgedengine and one for store.
     */
    external fun uniffi_ptr_autofill_fn_clone_addressesbridgedengine(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_clone_store(`ptr`: Pointer,): Unit
    /**
     * This is the only constructor entry, and it is for store.
     */
    external fun uniffi_ptr_autofill_fn_constructor_store_new(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_free_addressesbridgedengine(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_free_store(`ptr`: Pointer,): Unit
    /**
     * Three standalone func entries follow, tied to neither object name.
     */
    external fun uniffi_ptr_autofill_fn_func_create_autofill_key(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_func_decrypt_string(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_func_encrypt_string(`ptr`: Pointer,): Unit
    /**
     * Method entries are prefixed with the object they belong to, addressesbridgedengine first and
     * then store, using the same object names as the clone and free entries.
     */
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_apply(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_ensure_current_sync_id(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_last_sync(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_reset(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_reset_sync_id(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_set_uploaded(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_store_incoming(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_sync_finished(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_sync_id(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_sync_started(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_addressesbridgedengine_wipe(`ptr`: Pointer,): Unit
    /**
     * Store method names line up with the StoreInterface methods in snake case; for example,
     * add_address_with_meta matches addAddressWithMeta.
     */
    external fun uniffi_ptr_autofill_fn_method_store_add_address(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_add_address_with_meta(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_add_credit_card(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_add_credit_card_with_meta(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_add_many_address_tombstones(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_add_many_addresses_with_meta(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_add_many_credit_card_tombstones(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_add_many_credit_cards_with_meta(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_add_passport(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_addresses_bridged_engine(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_count_all_addresses(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_count_all_credit_cards(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_count_all_passports(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_delete_address(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_delete_all_addresses(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_delete_all_credit_cards(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_delete_credit_card(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_delete_passport(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_get_address(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_get_all_addresses(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_get_all_credit_cards(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_get_all_passports(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_get_credit_card(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_get_passport(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_register_with_sync_manager(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_run_maintenance(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_scrub_encrypted_data(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_scrub_undecryptable_credit_card_data_for_remote_replacement(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_shutdown(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_touch_address(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_touch_credit_card(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_touch_passport(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_update_address(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_update_address_with_meta(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_update_credit_card(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_update_credit_card_with_meta(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_fn_method_store_update_passport(`ptr`: Pointer,): Unit
    /**
     * The rust_future entries cancel, complete, free and poll share one prefix and name no object.
     */
    external fun uniffi_ptr_autofill_rust_future_cancel(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_rust_future_complete(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_rust_future_free(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_rust_future_poll(`ptr`: Pointer,): Unit
    /**
     * Buffer entries come as an alloc and free pair.
     */
    external fun uniffi_ptr_autofill_rustbuffer_alloc(`ptr`: Pointer,): Unit
    external fun uniffi_ptr_autofill_rustbuffer_free(`ptr`: Pointer,): Unit
}
