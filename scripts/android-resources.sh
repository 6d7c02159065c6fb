#!/usr/bin/env bash
# Maven's generate-sources step for the Android side (see pom.xml): unpacks the .aar files that
# maven-dependency-plugin copied to target/aar, their classes into target/classes, and packs the
# app's resources with theirs and the assets with aapt (Debian's aapt and android-framework-res):
# target/resources.ap_, R.java for the app and for each library package, and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res=(-S src/main/res)
packages=()
for aar in "$out"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$out/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

printf 'android_resource_apk=%s\nandroid_merged_assets=%s\n' \
  "$PWD/$out/resources.ap_" "$PWD/src/main/assets" \
  > "$out/test-classes/com/android/tools/test_config.properties"
