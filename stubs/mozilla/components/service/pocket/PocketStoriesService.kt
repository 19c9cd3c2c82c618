// Stand-in for the components library's stories service: recommended stories for the home screen;
// this stand-in fetches none.
package mozilla.components.service.pocket

import android.content.Context

class PocketStoriesService(val context: Context)
