#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Maven puts no AAR on a class path, so this
# unpacks the AARs that maven-dependency-plugin copied into target/aars (target/aars-test for
# test-only ones), puts their classes into target/classes (target/test-classes), and has Debian's
# aapt compile the app's res with theirs: R for the app and each library package, and the
# resource package and config that Robolectric reads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
target=target
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
config=$target/generated-test-resources/robolectric/com/android/tools
manifest=$PWD/src/main/AndroidManifest.xml
apk=$PWD/$target/resources.ap_
mkdir -p "$unpacked" "$gen" "$config" "$target/classes" "$target/test-classes"
rm -rf "${gen:?}"/*

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar "$target"/aars-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  classes=$target/classes
  case "$aar" in "$target"/aars-test/*) classes=$target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  # Debian's aapt knows no aapt2 short form <id name="x"/>.
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -I "$framework" \
  ${extra:+--extra-packages "$extra"} -J "$gen" -F "$apk"

app_package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$manifest" | head -n 1)
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_package
PROPS
