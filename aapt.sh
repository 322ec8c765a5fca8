#!/usr/bin/env bash
# Run by Maven once it has copied the AARs to target/aar: puts their classes in target/classes, and
# has aapt write R for the app and each AAR (target/gen) and the apk Robolectric reads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/gen
res=(); packages=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 takes no <id name="…"/> in values: write it as an item.
    grep -rl '<id ' "$dir/res" | xargs -r sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g'
    res+=(-S "$dir/res")
  fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
IFS=:
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages[*]}" -J target/gen -F target/resources.ap_
