// Stand-in for the components library's prompt view that offers items to pick from.
package mozilla.components.feature.prompts.concept

interface SelectablePromptView<T> {
    var selectablePromptListener: Listener<T>?

    interface Listener<T> {
        fun onOptionSelect(option: T)
        fun onManageOptions()
    }
}
