/*
 * Reports whether the changed package name equals one fixed demo name; any exception yields false.
 */
package solrofen

import app.changedPackage

/**
 * 判断当前包名是否为 demo 包
 */
object DemoPackageChecker {

    fun isDemoPackage(): Boolean {
        return try {
            (changedPackage ?: "") == "com.didiglobal.lolly.demo"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
