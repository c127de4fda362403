#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: puts each unpacked AAR's classes on the class path,
# runs Debian's aapt over the app's, the stand-ins' and the AARs' resources (R for every package and the
# resource apk Robolectric loads), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S src/main/res)
[ -d stubs/res ] && res_args+=(-S stubs/res)
packages=()
for file in "$target"/aars/*.aar; do
  aar="${file%.aar}"
  [ -d "$aar" ] && [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
  if [ -f "$aar/classes.jar" ] && [ "$aar/classes.jar" -nt "$target/classes/.aar-$(basename "$aar")" ]; then
    unzip -qo "$aar/classes.jar" -d "$target/classes" -x 'META-INF/*'
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
    touch "$target/classes/.aar-$(basename "$aar")"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
[ -f stubs/packages ] && packages+=($(cat stubs/packages))
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
# the app keeps its own copy of the Manifest class that aapt makes for the Getui permission
rm -f "$target/generated-sources/r/com/example/xinenhuadaka/Manifest.java"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=src/main/AndroidManifest.xml
android_custom_package=com.example.xinenhuadaka
PROPS
