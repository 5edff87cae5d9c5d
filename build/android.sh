#!/bin/bash
# Android build steps Maven has no plugin for: unpacks the AARs that Maven copied (classes into
# target/classes, or target/test-classes for the tests' own AARs), jetifies the two that are built on
# android.support, links all resources with Debian's aapt into R and a resource apk, and writes the
# config Robolectric reads. Run by maven-antrun-plugin; $1 is the class path holding jetifier-processor.
set -euo pipefail
JETIFIER_CLASSPATH="$1"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/res

unpack() { # aar, destination of its classes
    local aar=$1 dir=$T/aar/$(basename "$1" .aar)
    case "$aar" in
        */daimajia/*|*/timehop/*)
            java -cp "$JETIFIER_CLASSPATH" build/Jetify.java "$aar" "$dir-jetified.aar"
            aar=$dir-jetified.aar ;;
    esac
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    echo "$dir"
}

# Resource directories go to aapt consumers first, in the order pom.xml lists the libraries.
RES=(-S src/main/res)
PACKAGES=()
for artifact in $(grep -o '<artifactId>[^<]*</artifactId>' pom.xml | sed 's/<[^>]*>//g'); do
    for aar in $(find $T/aar-files/main -path "*/$artifact/*" -name "$artifact-*.aar"); do
        if [ -d "$T/aar/$(basename "$aar" .aar)" ]; then continue; fi
        dir=$(unpack "$aar" $T/classes)
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            RES+=(-S "$dir/res")
            PACKAGES+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done
for aar in $(find $T/aar-files/test -name '*.aar' 2>/dev/null); do
    unpack "$aar" $T/test-classes > /dev/null
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets "${RES[@]}" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
    -J $T/generated-sources/r -F $T/res/res.apk

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/res/res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.telnorel.musisnow
PROPS
