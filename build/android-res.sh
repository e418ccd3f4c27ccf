#!/usr/bin/env bash
# Build step for Android under Maven: unpacks the AARs that Maven copied to target/aar (their
# classes into target/classes), makes R for the app and each library with Debian's aapt, and
# writes the config that tells Robolectric where the resources, manifest and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    case "$(basename "$aar")" in
      monitor-*|espresso-*) unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*' ;;
      *) unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' ;;
    esac
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt rejects <id name="x"/>; the same id as an item it takes.
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
here=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$here/$T/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_custom_package=com.lorvatix.dealerdost
CONF
