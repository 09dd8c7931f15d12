#!/usr/bin/env bash
# Unpacks the project's AAR dependencies, puts their classes on the Maven class paths,
# links all res/ with aapt (R.java for the app, its extra packages and every library
# package) and writes Robolectric's test_config.properties.
# Usage: android-prepare.sh BASEDIR BUILDDIR AAPT FRAMEWORK_RES_APK
set -euo pipefail
BASE=$1; OUT=$2; AAPT=${3:-aapt}; FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
MAIN=$BASE/src/main
# App packages that need an R of their own besides the manifest package (same ids).
APP_EXTRA_PACKAGES=${APP_EXTRA_PACKAGES:-com.qx.edu.online.common:com.qx.edu.online.presenter}

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prepare: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

AARS=$OUT/aars; GEN=$OUT/generated-sources/r
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$OUT/classes" "$OUT/test-classes"

# the lists come from maven-dependency-plugin:build-classpath (one line, ':'-separated)
IFS=: read -r -a MAIN_AARS < <(cat "$OUT/aar-main.txt" 2>/dev/null; echo)
IFS=: read -r -a TEST_AARS < <(cat "$OUT/aar-test.txt" 2>/dev/null; echo)

RES_ARGS=(); ASSET_ARGS=(); PKGS=(); n=0
unpack() {   # $1 = aar file, $2 = classes destination
  local f=$1 dest=$2 d pkg j
  n=$((n+1)); d=$AARS/$(printf %03d $n)-$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
  done
  # the old support library (under BottomNavigationBar) brings classes only: its res/ clash with
  # androidx's, which define the same names, so its R is generated from those
  case $f in */com/android/support/*) ;; *)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi ;;
  esac
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  return 0
}
declare -A SEEN=()
for f in "${MAIN_AARS[@]}"; do [ -f "$f" ] || continue; SEEN[$f]=1; unpack "$f" "$OUT/classes"; done
for f in "${TEST_AARS[@]}"; do [ -f "$f" ] || continue; [ -n "${SEEN[$f]:-}" ] && continue; unpack "$f" "$OUT/test-classes"; done

EXTRA=$APP_EXTRA_PACKAGES
for p in "${PKGS[@]}"; do EXTRA="$EXTRA:$p"; done
APP_ASSETS=(); [ -d "$MAIN/assets" ] && APP_ASSETS=(-A "$MAIN/assets")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$MAIN/res" "${RES_ARGS[@]}" \
  "${APP_ASSETS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_"

# Robolectric (binary resources mode) reads resources AND assets from the apk; the other keys
# are kept for completeness (a bogus android_merged_assets still passed the font test).
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MAIN/AndroidManifest.xml
android_merged_assets=$MAIN/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAIN/AndroidManifest.xml" | head -n1)
PROPS
echo "android-prepare: ${#PKGS[@]} AARs with packages, R for: $EXTRA"
