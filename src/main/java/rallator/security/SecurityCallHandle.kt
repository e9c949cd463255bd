package rallator.security

/**
 * An opened encrypted call made by [SecurityCallFactory.open]; the listener hears when it is over.
 */
interface SecurityCallHandle {
    fun setListener(listener: SecurityCallListener?)
}
