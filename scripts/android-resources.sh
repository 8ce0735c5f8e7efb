#!/usr/bin/env bash
# Unpacks the aar dependencies copied by Maven, puts their classes on the class path and runs
# Debian's aapt over the app's and the libraries' resources to write R.java and the resource apk
# that Robolectric loads. Called by Maven in generate-sources, from the project root.
set -euo pipefail
framework="$1"
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar folder, class output
  local dir=$1 out=$2
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$3" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  return 0
}

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/main/*.aar; do
  dir="$target/aars/main-x/$(basename "$aar" .aar)"
  unpack "$dir" "$target/classes" "$aar"
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <id name=".."/> nor a format on an android: attr, both written by aapt2.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
  fi
done

for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] && continue
  unpack "$target/aars/test-x/$(basename "$aar" .aar)" "$target/test-classes" "$aar"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

root=$(pwd)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$target/resources.ap_
android_custom_package=com.vellenia.lsgled
PROPS
