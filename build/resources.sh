#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class path, and runs Debian's aapt
# to make R classes and the packaged resources Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
bash build/setup.sh
unpack() { # $1 = folder of AARs, $2 = classes folder
  mkdir -p "$2"
  find "$1" -name '*.aar' | sort | while read -r aar; do
    d="$aar.d"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? = 11 ]; fi
      done
    fi
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes
# Packages of the AARs that have resources, for --extra-packages.
pkgs="com.elvito.caiyou:com.keyboard.view:com.xg.hw"
res=()
for d in $(find $T/aars -name '*.aar.d' | sort); do
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
stubres=()
[ -d stubs/res ] && stubres=(-S stubs/res)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${stubres[@]}" "${res[@]}" \
  -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elvito.caiyoudz
P
