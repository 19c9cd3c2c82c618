package org.mozilla.fenix.GleanMetrics

// classId selects which lambda body this instance runs
class PartnershipsLambda(val classId: Byte) : Function0<Any?> {
      override fun invoke(): Any? {
        // Only id 0 runs a body; other ids return Unit without throwing.
        return when{
            (0).toByte() == classId -> Partnerships.lambdaBody()
            else -> Unit}
        }  
}
