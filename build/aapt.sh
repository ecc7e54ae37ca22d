#!/usr/bin/env bash
# Build step run by maven-antrun in generate-sources (see pom.xml):
# unpacks the AARs that copy-dependencies put under target/aar, puts their classes (classes.jar and
# libs/*.jar) into target/classes (test-scope AARs into target/test-classes), and runs Debian's aapt
# over the app's and the AARs' resources: R for the app and each AAR package, and the resource apk
# with the Robolectric config that points at it.
# Usage: bash build/aapt.sh <framework-res.apk> [build directory, default target]
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${2:-$PWD/target}
X=$T/aar-unpacked
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res_args=(-S "$PWD/src/main/res")
packages=()
for aar in $(find "$T/aar" -name '*.aar' | sort); do
  scope=$(basename "$(dirname "$(dirname "$aar")")")
  dest=$T/classes
  [ "$scope" = test ] && dest=$T/test-classes
  dir=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
  done
  if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attr
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$PWD/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${res_args[@]}" -A "$PWD/src/main/assets" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ir.solvaro.android.apro
PROPS
