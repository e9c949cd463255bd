#!/usr/bin/env bash
# Unpacks the AndroidX AARs that maven-dependency-plugin copied into target/aar, puts their
# classes into target/classes, and runs Debian's aapt over src/main/res and the AARs' res
# folders: it writes R classes into target/generated-sources/r and target/resources.ap_,
# and the properties Robolectric reads to find them.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
aar=target/aar gen=target/generated-sources/r classes=target/classes
mkdir -p "$gen" "$classes"
res_args=() packages=()
for f in "$aar"/*.aar; do
  [ -e "$f" ] || continue
  d="${f%.aar}"
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -q -o "$f" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
  # Kotlin finds an AAR's top-level functions (core-ktx extensions) through its .kotlin_module.
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# R packages that the code uses: imported (Java or Kotlin), written out in full, or its own
# package's R used without an import.
kinds='id|layout|string|color|dimen|drawable|anim|styleable|style|attr|mipmap|raw|xml|array|bool|integer|plurals|font|menu|animator'
while read -r p; do
  [ "$p" = com.peltelin.driver ] || packages+=("$p")
done < <( {
  grep -rhoE '^import [a-z0-9_.]+\.R;?\s*$' src/main/java stubs 2>/dev/null | sed -E 's/^import //; s/\.R;?\s*$//'
  grep -rhoE "\b[a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R\.($kinds)\b" src/main/java stubs 2>/dev/null | sed -E 's/\.R\..*$//'
  grep -rlE "(^|[^.A-Za-z0-9_])R\.($kinds)\." src/main/java stubs 2>/dev/null | xargs -r grep -LE '^import [a-z0-9_.]+\.R;?\s*$' \
    | xargs -r sed -n -E 's/^package ([a-z0-9_.]+).*/\1/p'
} | sort -u )
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f --auto-add-overlay --non-constant-id -m -J "$gen" \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F target/resources.ap_ ${extra:+--extra-packages "$extra"}
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.peltelin.driver
PROPS
