/*
 * Builds a PdfViewer from the Variables argument, exposed as a two-argument function returning
 * Any.
 */
package org.mozilla.fenix.nimbus

import android.content.SharedPreferences

import kotlin.jvm.functions.Function2

import org.mozilla.experiments.nimbus.Variables

class PdfViewerFactory : Function2<Variables, SharedPreferences?, Any?> {
    override fun invoke(p1: Variables, p2: SharedPreferences?): Any {
        return PdfViewer(p1)
    }
}
