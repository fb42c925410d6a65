#!/bin/bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, puts the AARs' classes in target/classes, links src/main/res with the
# AARs' res through Debian's aapt, and writes R.java (final ids), the resource package that Robolectric
# loads and Robolectric's test_config.properties. AAR res is rewritten where aapt v1 cannot read it.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target; RES=$T/aar-res; GEN=$T/generated-sources/r
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
for a in "$T"/aar/*.aar "$T"/test-aar/*.aar; do rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; done
for d in "$T"/test-aar/*/; do [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true; done
sargs=(); pkgs=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$RES/$n"
  find "$RES/$n" -mindepth 1 -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$RES/$n" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' \
    -e '/<attr name="android:lStar"/d' -e 's# android:lStar="[^"]*"##g' {} +
  find "$RES/$n" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  sargs+=(-S "$RES/$n")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${sargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, whose attribute aapt v1 lacks
sed -i -E 's/(public static final int ColorStateListItem_lStar = ([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \2;/' \
  $(grep -rl "ColorStateListItem_lStar = " "$GEN")
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=kr.teltevex.currency
PROPS
