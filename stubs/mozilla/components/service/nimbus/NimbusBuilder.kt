// Stand-in for the components library's experiments builder: builds the experiments SDK for the app.
package mozilla.components.service.nimbus

import android.content.Context
import org.mozilla.experiments.nimbus.AbstractNimbusBuilder
import org.mozilla.experiments.nimbus.NimbusAppInfo
import org.mozilla.experiments.nimbus.NimbusServerSettings

class NimbusBuilder(context: Context) : AbstractNimbusBuilder<NimbusApi>(context) {
    override fun newNimbus(appInfo: NimbusAppInfo, serverSettings: NimbusServerSettings?) = NimbusApi(context)
}
