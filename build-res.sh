#!/bin/sh
# Run by pom.xml with every AAR: unpacks their classes, and builds R and target/app.ap_ with aapt.
set -e
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then apt-get update && apt-get install -y aapt android-framework-res; fi
rm -rf target/classes target/test-classes target/aar target/r
mkdir -p target/classes target/r
pkgs= ; res=
for a in "$@"; do
  d=target/aar/$(basename "$a" .aar)
  mkdir -p $d && unzip -qo "$a" -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d target/classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay --extra-packages ${pkgs#:} -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I $FW -J target/r -F target/app.ap_
javac -nowarn -d target/classes $(find target/r -name R.java)
