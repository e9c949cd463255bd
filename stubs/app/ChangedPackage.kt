// Stand-in for the SDK build's renamed-package value (app.changedPackage): the package name the
// HTTP-DNS SDK was repackaged under, or null when it was not.
package app

var changedPackage: String? = null
