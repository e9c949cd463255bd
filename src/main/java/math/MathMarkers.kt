package math

// Empty marker carrying only the @SinceKotlin annotation.
@SinceKotlin("1.2")
fun legacyMarker() {

}

// Empty marker carrying only the @SinceKotlin annotation.
@SinceKotlin("1.2")
fun legacyMarkerAlt() {

}
