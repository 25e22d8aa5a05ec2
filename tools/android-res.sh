#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put
# in target/aar, puts their classes on the class path (Robolectric's own androidx.test AARs on the
# test class path), and has Debian's aapt make R and the resource APK from the app's res and each
# library's res. Writes the test_config.properties that Robolectric reads the app's resources from.
set -e
cd "$(dirname "$0")/.."
base=$(pwd)
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    dest=$t/classes
    case $name in androidx.test*) dest=$t/test-classes ;; esac
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qq -o "$jar" -x "META-INF/*" -d "$dest" 2>/dev/null || [ $? = 11 ]; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        # androidx.core's attributes clash with support-compat's; its R is made from the same names.
        case $name in androidx.core*) ;; *) res+=(-S "$dir/res") ;; esac
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
    -J $t/generated-sources/r -F $t/resources.ap_ "${res[@]}" \
    --custom-package be.bravevia.plopsa --extra-packages "$extra"
# The app ships its own Manifest class.
rm -f $t/generated-sources/r/be/bravevia/plopsa/Manifest.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$t/resources.ap_
android_custom_package=be.bravevia.plopsa
PROPS
