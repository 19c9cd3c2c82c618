// Stand-in for the experiments SDK's web-engine preference that a feature variable sets, and its branch.
package org.mozilla.experiments.nimbus.internal

data class GeckoPref(val pref: String, val branch: PrefBranch)

enum class PrefBranch { DEFAULT, USER }
