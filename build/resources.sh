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
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$classes" -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# R packages that the code imports, besides the app's own.
while read -r p; do
  [ "$p" = com.peltelin.driver ] || packages+=("$p")
done < <(grep -rhoE 'import [a-z0-9_.]+\.R;' target/src stubs 2>/dev/null | sed -E 's/import (.*)\.R;/\1/' | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f --auto-add-overlay --non-constant-id -m -J "$gen" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F target/resources.ap_ ${extra:+--extra-packages "$extra"}
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.peltelin.driver
PROPS
