#!/bin/bash
# Run by Maven (generate-sources) from the project's folder, after the aar libraries were copied
# to target/aar/main (the app's) and target/aar/test (the app's and the tests').
# Unpacks each aar, puts its classes on the class path (target/classes for the app's,
# target/test-aar-classes, which surefire adds, for those only the tests use), then lets Debian's
# aapt make R.java for the app and for every library package, and the resource apk that
# Robolectric reads.
set -euo pipefail
out=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar file, folder its classes go to
    local dir=$out/aar/unpacked/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    if [ "$2" = "$out/classes" ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}

mkdir -p $out/classes $out/test-aar-classes $out/generated-sources/r
res=()
packages=()
for aar in $out/aar/main/*.aar; do
    unpack "$aar" $out/classes
done
for aar in $out/aar/test/*.aar; do
    [ -f "$out/aar/main/$(basename "$aar")" ] || unpack "$aar" $out/test-aar-classes
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework \
    -S src/main/res "${res[@]}" --extra-packages "$extra" \
    -J $out/generated-sources/r -F $out/europe.apk
