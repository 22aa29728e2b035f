#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes.jar and libs/*.jar onto the class path: target/aars into
# target/classes, the test-only ones into target/test-classes), makes R and the resource apk with aapt
# over the app's res and each AAR's res, writes Robolectric's test_config.properties, and makes the
# stub backend's self-signed certificate for the host names in stubs/server/hosts (its HTTPS on 443).
set -euo pipefail
shopt -s nullglob
t=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"
res=(); pkgs=()
unpack() { # aar, class folder
  local d="$t/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ] || [ "$1" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
  fi
  D=$d
}
for a in "$t"/aars/*.aar; do
  unpack "$a" "$t/classes"
  [ -d "$D/res" ] && [ -n "$(ls -A "$D/res")" ] && res+=(-S "$D/res")
  p=$(grep -o 'package="[^"]*"' "$D/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
for a in "$t"/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$a")" ] || unpack "$a" "$t/test-classes"
done
# Assets: src/main/assets plus the H5 bundle, kept as text in src/main/h5 and zipped as dist.zip.
rm -rf "$t/assets"; mkdir -p "$t/assets"
cp -r "$base/src/main/assets/." "$t/assets/"
(cd "$base/src/main/h5" && jar cfM "$t/assets/dist.zip" .)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$t/assets" -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.shikongmaocaizhuang
PROPS
# The stub backend's key (stub-tls.p12) and the tests' trust store holding its certificate (stub-trust.p12).
if [ ! -f "$t/stub-trust.p12" ] || [ "$base/stubs/server/hosts" -nt "$t/stub-trust.p12" ]; then
  san=$(grep -v '^#' "$base/stubs/server/hosts" | tr -s ' ' '\n' | grep '[a-z]' | sed 's/^/dns:/' | paste -sd,)
  rm -f "$t/stub-tls.p12" "$t/stub-trust.p12" "$t/stub.cer"
  keytool -genkeypair -keystore "$t/stub-tls.p12" -storepass stubserver -alias stub -keyalg RSA -keysize 2048 \
    -validity 3650 -dname CN=stubserver -ext "SAN=$san" >/dev/null
  keytool -exportcert -keystore "$t/stub-tls.p12" -storepass stubserver -alias stub -file "$t/stub.cer" >/dev/null
  keytool -importcert -noprompt -keystore "$t/stub-trust.p12" -storepass stubserver -alias stub -file "$t/stub.cer" >/dev/null
fi
