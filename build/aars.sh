#!/bin/bash
# Unpacks the AAR dependencies: their classes go into target/classes, their resources, rewritten
# for Debian's aapt, into target/aar/NAME/res2. Then aapt makes R for the app and every library,
# and the resource package (target/resources.ap_, with the libraries' assets) that Robolectric reads.
set -e
t=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$t/classes" "$t/generated-sources/r"
args=(); pkgs=()
for a in "$t"/aar/*.aar; do
  d="${a%.aar}"
  m="$t/classes/.aar-$(basename "$d")"
  if [ ! -f "$m" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
      cp -r "$d/res" "$d/res2"
      find "$d/res2" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$d/res2" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
    touch "$m"
  fi
  [ -d "$d/assets" ] && mkdir -p "$t/assets" && cp -r "$d/assets/." "$t/assets/"
  if [ -d "$d/res2" ] && [ -n "$(ls -A "$d/res2")" ]; then
    args+=(-S "$d/res2")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=; [ -d "$t/assets" ] && assets="$t/assets"
aapt package -f -m -J "$t/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" --auto-add-overlay --extra-packages "$extra" \
  ${assets:+-A "$assets"} -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
