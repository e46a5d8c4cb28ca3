#!/bin/sh
# Unpacks the AARs given as arguments, puts their classes into target/classes and has aapt build R
# (target/r) and the resource APK that Robolectric reads through test_config.properties.
set -e
t="$PWD/target"
rm -rf "$t/aar" "$t/r"
mkdir -p "$t/aar" "$t/r" "$t/classes" "$t/test-classes/com/android/tools"
res="-S src/main/res"
packages="chuangyuan.ycj.videolibrary"
for aar in "$@"; do
  dir="$t/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$t/classes" && jar xf "$jar"); fi
  done
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res -J "$t/r" -F "$t/resources.apk" \
  --extra-packages "$packages"
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" "$package" \
  > "$t/test-classes/com/android/tools/test_config.properties"
