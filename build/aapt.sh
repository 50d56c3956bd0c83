#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and runs aapt:
# R.java for the app, equalizer and every library package, and the resources file Robolectric reads.
# Usage: aapt.sh AAR_DIR CLASSES_DIR R_DIR RESOURCES_AP
set -eu
aars=$1 classes=$2 rdir=$3 out=$4
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$rdir"
res=() packages=equalizer
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      # what aapt v1 cannot read in library res
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
      grep -rlE '<attr [^>]*name="android:' "$dir/res" | xargs -r sed -i -E 's/(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"/\1/g; s/(<attr )format="[^"]*" ([^>]*name="android:)/\1\2/g'
      grep -rl '="@id/' "$dir/res/layout"* 2>/dev/null | xargs -r sed -i 's/="@id\//="@+id\//g'
    fi
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${res[@]}" \
  $([ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets") --extra-packages "$packages" -J "$rdir" -F "$out"
