package org.mozilla.fenix.nimbus

import android.graphics.drawable.Drawable
import org.json.JSONObject
import org.mozilla.experiments.nimbus.Res
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface
import org.mozilla.fenix.R

/**
 * @property imageRes - The image resource displayed for the customization toolbar option.
 * @property label - The label displayed for the toolbar position.
 * @property toolbarType - The type of toolbar displayed for the toolbar position.
 */
@Suppress("MaxLineLength", "ParameterListWrapping", "TooGenericExceptionThrown")
class CustomizationToolbarData(
    val _variables: Variables,
) : FMLObjectInterface {
    /**
     * Fallbacks used when a variable is missing. The label default is resolved through the context
     * only when it is first read.
     */
    val _defaults = Defaults(
            R.drawable.ic_onboarding_customize_toolbar,
            StringHolder(null, ""),
            ToolbarType.TOOLBAR_TOP,
        )
    
    /**
     * Each property is read from the variables once, on first access, and then cached. Later
     * changes to the variables are not seen.
     */
    private val imageRes: Res<Drawable> by lazy {
        _variables.getDrawableResource("image-res") ?: Res.drawable(_variables.context, _defaults.imageRes)
    }
    
    private val label: String by lazy { _variables.getText("label") ?: _defaults.label.toString(_variables.context) }
    
    private val toolbarType: ToolbarType by lazy {
        // A string matching no ToolbarType's variablesValue gives null here, so it falls back to
        // the default just as a missing key does.
        _variables.getString("toolbar-type")?.let { value ->
            ToolbarType.values().find { it.variablesValue == value }
        } ?: _defaults.toolbarType
    }
    
    override fun toJSONObject(): JSONObject = JSONObject(
            mapOf(
                        "image-res" to imageRes.resourceName,
                        "label" to label,
                        "toolbar-type" to when (toolbarType) {
                                // This when covers every ToolbarType, so adding an enum value
                                // stops compilation until its string is added here.
                                ToolbarType.TOOLBAR_TOP -> "toolbar-top"
                                ToolbarType.TOOLBAR_BOTTOM -> "toolbar-bottom"
                                
                        },
                    )
        )

    /**
     * @property imageRes - The image resource displayed for the customization toolbar option.
     * @property label - The label displayed for the toolbar position.
     * @property toolbarType - The type of toolbar displayed for the toolbar position.
     */
    
    class Defaults internal constructor(
        val imageRes: Int,
        val label: StringHolder,
        val toolbarType: ToolbarType,
        
        ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false
            // The label is compared by reference, so only the same StringHolder instance counts as
            // equal. hashCode stays consistent with this.
            return this.imageRes == other.imageRes && this.label === other.label && this.toolbarType == other.toolbarType
        }
        
        override fun hashCode(): Int {
            var result = imageRes.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + toolbarType.hashCode()
            return result
        }
        
        override fun toString(): String = "Defaults(imageRes=${ imageRes }, label=${ label }, toolbarType=${ toolbarType })"
    }
    
}
