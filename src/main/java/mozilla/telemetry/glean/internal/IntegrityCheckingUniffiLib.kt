/*
 * Loads the native glean library through JNA and checks it against these Kotlin bindings once, the
 * first time the object is used. The init block binds every external declaration below to the
 * library symbol of the same name. It then passes the object itself to
 * uniffiCheckContractApiVersion and to uniffiCheckApiChecksums, in that order. Each external takes
 * no arguments and returns one Int: ffi_glean_core_uniffi_contract_version gives the contract
 * version, and each of the others gives a checksum for one exported constructor, free function or
 * method. The object holds no other state.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Native

// Binds the checksum functions of the native glean library and verifies the
// contract version and API checksums when first loaded.
object IntegrityCheckingUniffiLib {
    /**
     * Runs once, when the JVM initializes the object on its first access. The JVM serializes class
     * initialization, so concurrent first users wait for this block to finish and never see a
     * half-bound object. If any step here throws, that first access fails with
     * ExceptionInInitializerError and every later access fails with NoClassDefFoundError, so a
     * failure here blocks all further use of the object.
     */
    init {
        // JNA direct mapping binds each external fun in this object to the native symbol with
        // exactly its name, and findLibraryName("glean") decides which library file is loaded. If
        // the loaded library lacks the symbol for any declaration, this call throws
        // UnsatisfiedLinkError. It must come before the two checks, because calling an external
        // fun before it is registered also throws UnsatisfiedLinkError.
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName("glean"))
        // Receives the object itself, whose externals are already bound by the line above. If this
        // call throws, initialization aborts as described above and the checksum pass on the next
        // line never runs.
        uniffiCheckContractApiVersion(this)
        // Runs only if the version check returned normally, and the same exception rule applies.
        // Once this returns, the object is fully initialized and later accesses skip this block
        // entirely.
        uniffiCheckApiChecksums(this)
    }

    /**
     * Takes nothing and returns a C int, which JNA maps to a Kotlin Int. Within this file its
     * value is read only through the check in the init block.
     */
    external fun ffi_glean_core_uniffi_contract_version(
    ): Int

    /**
     * Constructor checksums start here: one getter per type, named constructor_ plus the type name
     * plus _new. Like every declaration below, the Kotlin name is the symbol name itself. Renaming
     * one therefore breaks Native.register at load time instead of at compile time. The list is
     * sorted by name, and its order does not affect binding, because each symbol is looked up by
     * name on its own.
     */
    external fun uniffi_glean_core_checksum_constructor_booleanmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_countermetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_customdistributionmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_datetimemetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_denominatormetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_duallabeledcountermetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_eventmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_labeledboolean_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_labeledcounter_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_labeledquantity_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_labeledstring_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_memorydistributionmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_numeratormetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_objectmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_pingtype_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_quantitymetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_ratemetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_stringlistmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_stringmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_textmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_timespanmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_timingdistributionmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_urlmetric_new(
    ): Int

    external fun uniffi_glean_core_checksum_constructor_uuidmetric_new(
    ): Int

    /**
     * Checksums of free functions follow, named func_ plus the function name. Names that share a
     * stem, such as enable_logging and enable_logging_to_fd, or initialize and
     * initialize_for_subprocess, are separate native symbols, each with its own getter.
     */
    external fun uniffi_glean_core_checksum_func_glean_apply_server_knobs_config(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_clear_attribution(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_clear_distribution(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_clear_stored_submitted_pings(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_enable_logging(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_enable_logging_to_fd(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_get_all_stored_submitted_pings(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_get_debug_view_tag(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_get_log_pings(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_get_registered_ping_names(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_get_stored_submitted_pings_by_name(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_get_upload_task(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_handle_client_active(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_handle_client_inactive(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_initialize(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_initialize_for_subprocess(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_persist_ping_lifetime_data(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_process_ping_upload_response(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_register_event_listener(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_session_end(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_session_start(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_debug_view_tag(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_dirty_flag(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_experiment_active(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_experiment_inactive(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_experimentation_id(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_log_pings(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_source_tags(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_store_submitted_pings_enabled(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_test_mode(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_set_upload_enabled(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_shutdown(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_submit_ping_by_name(
    ): Int

    /**
     * This is a distinct symbol from submit_ping_by_name just above. Since binding goes by exact
     * name, each variant needs its own declaration.
     */
    external fun uniffi_glean_core_checksum_func_glean_submit_ping_by_name_sync(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_test_destroy_glean(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_test_get_attribution(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_test_get_distribution(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_test_get_experiment_data(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_test_get_experimentation_id(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_unregister_event_listener(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_update_attribution(
    ): Int

    external fun uniffi_glean_core_checksum_func_glean_update_distribution(
    ): Int

    /**
     * Method checksums begin here, named method_ plus the type name plus the method name, grouped
     * by type in name order.
     */
    external fun uniffi_glean_core_checksum_method_booleanmetric_set(
    ): Int

    /**
     * Every type with a constructor entry above, except pingtype, has both a
     * test_get_num_recorded_errors entry and a test_get_value entry in this group. Further down,
     * pingtype has only set_enabled and submit.
     */
    external fun uniffi_glean_core_checksum_method_booleanmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_booleanmetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_countermetric_add(
    ): Int

    external fun uniffi_glean_core_checksum_method_countermetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_countermetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_customdistributionmetric_accumulate_samples(
    ): Int

    external fun uniffi_glean_core_checksum_method_customdistributionmetric_accumulate_single_sample(
    ): Int

    external fun uniffi_glean_core_checksum_method_customdistributionmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_customdistributionmetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_datetimemetric_set(
    ): Int

    external fun uniffi_glean_core_checksum_method_datetimemetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_datetimemetric_test_get_value(
    ): Int

    /**
     * datetimemetric is the only type with a second value getter, test_get_value_as_string, which
     * has its own checksum symbol.
     */
    external fun uniffi_glean_core_checksum_method_datetimemetric_test_get_value_as_string(
    ): Int

    external fun uniffi_glean_core_checksum_method_denominatormetric_add(
    ): Int

    external fun uniffi_glean_core_checksum_method_denominatormetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_denominatormetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_duallabeledcountermetric_get(
    ): Int

    external fun uniffi_glean_core_checksum_method_duallabeledcountermetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_duallabeledcountermetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_eventmetric_record(
    ): Int

    external fun uniffi_glean_core_checksum_method_eventmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_eventmetric_test_get_value(
    ): Int

    /**
     * gleaneventlistener has only this one method entry and no constructor entry among the
     * constructor checksums above, unlike the metric types.
     */
    external fun uniffi_glean_core_checksum_method_gleaneventlistener_on_event_recorded(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledboolean_get(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledboolean_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledboolean_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledcounter_get(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledcounter_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledcounter_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledquantity_get(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledquantity_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledquantity_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledstring_get(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledstring_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_labeledstring_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_memorydistributionmetric_accumulate(
    ): Int

    external fun uniffi_glean_core_checksum_method_memorydistributionmetric_accumulate_samples(
    ): Int

    external fun uniffi_glean_core_checksum_method_memorydistributionmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_memorydistributionmetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_numeratormetric_add_to_numerator(
    ): Int

    external fun uniffi_glean_core_checksum_method_numeratormetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_numeratormetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_objectmetric_record_schema_error(
    ): Int

    external fun uniffi_glean_core_checksum_method_objectmetric_set_string(
    ): Int

    external fun uniffi_glean_core_checksum_method_objectmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_objectmetric_test_get_value(
    ): Int

    /**
     * ongleanevents likewise has method entries but no constructor entry. Its five methods are
     * declared and bound like any other.
     */
    external fun uniffi_glean_core_checksum_method_ongleanevents_cancel_uploads(
    ): Int

    external fun uniffi_glean_core_checksum_method_ongleanevents_initialize_finished(
    ): Int

    external fun uniffi_glean_core_checksum_method_ongleanevents_shutdown(
    ): Int

    external fun uniffi_glean_core_checksum_method_ongleanevents_start_metrics_ping_scheduler(
    ): Int

    external fun uniffi_glean_core_checksum_method_ongleanevents_trigger_upload(
    ): Int

    external fun uniffi_glean_core_checksum_method_pingtype_set_enabled(
    ): Int

    external fun uniffi_glean_core_checksum_method_pingtype_submit(
    ): Int

    external fun uniffi_glean_core_checksum_method_quantitymetric_set(
    ): Int

    external fun uniffi_glean_core_checksum_method_quantitymetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_quantitymetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_ratemetric_add_to_denominator(
    ): Int

    external fun uniffi_glean_core_checksum_method_ratemetric_add_to_numerator(
    ): Int

    external fun uniffi_glean_core_checksum_method_ratemetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_ratemetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_stringlistmetric_add(
    ): Int

    external fun uniffi_glean_core_checksum_method_stringlistmetric_set(
    ): Int

    external fun uniffi_glean_core_checksum_method_stringlistmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_stringlistmetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_stringmetric_set(
    ): Int

    external fun uniffi_glean_core_checksum_method_stringmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_stringmetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_textmetric_set(
    ): Int

    external fun uniffi_glean_core_checksum_method_textmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_textmetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_timespanmetric_cancel(
    ): Int

    external fun uniffi_glean_core_checksum_method_timespanmetric_set_raw_nanos(
    ): Int

    external fun uniffi_glean_core_checksum_method_timespanmetric_start(
    ): Int

    external fun uniffi_glean_core_checksum_method_timespanmetric_stop(
    ): Int

    external fun uniffi_glean_core_checksum_method_timespanmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_timespanmetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_accumulate_samples(
    ): Int

    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_accumulate_single_sample(
    ): Int

    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_cancel(
    ): Int

    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_start(
    ): Int

    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_stop_and_accumulate(
    ): Int

    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_test_get_value(
    ): Int

    external fun uniffi_glean_core_checksum_method_urlmetric_set(
    ): Int

    external fun uniffi_glean_core_checksum_method_urlmetric_test_get_num_recorded_errors(
    ): Int

    external fun uniffi_glean_core_checksum_method_urlmetric_test_get_value(
    ): Int

    /**
     * uuidmetric has both generate_and_set and set, each with a separate checksum getter.
     */
    external fun uniffi_glean_core_checksum_method_uuidmetric_generate_and_set(
    ): Int

    external fun uniffi_glean_core_checksum_method_uuidmetric_set(
    ): Int

    external fun uniffi_glean_core_checksum_method_uuidmetric_test_get_num_recorded_errors(
    ): Int

    /**
     * Any new getter follows the same shape as this one: no parameters and an Int return. JNA
     * direct mapping builds the native call from the Kotlin declaration, so a wrong parameter list
     * or return type would not be caught at compile time.
     */
    external fun uniffi_glean_core_checksum_method_uuidmetric_test_get_value(
    ): Int
}
