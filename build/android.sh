#!/bin/bash
# Puts the AARs' classes on the class path and makes R with Debian's aapt (see README).
set -e
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() packages=com.example.andy
unpack() { # $1: folder of AARs, $2: where their classes go
  for aar in "$t/$1"/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2"
    done
    if [ -d "$d/res" ] && [ "$1" = aars ]; then
      res+=(-S "$d/res")
      packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
}
unpack aars $t/classes
unpack test-aars $t/test-classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J $t/generated-sources/r -F $t/resources.ap_
