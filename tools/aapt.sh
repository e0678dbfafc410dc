#!/usr/bin/env bash
# Unpacks the AARs that the pom copied into target/aar-files (classes.jar onto the class path: target/classes, or
# target/test-classes for the test ones) and builds the app's resources with Debian's aapt 1, as Android's build would:
#   target/resources.ap_  the binary resources (and assets) that Robolectric loads
#   target/src/**/R.java  R of uyl.cn.kyddrive with every resource, and for each other package that reads its own R
#                         (the app's other R packages, each AAR with resources) an R whose classes extend it.
# Called by the pom (generate-sources), after the sources are copied into target/src.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
APP_PACKAGES="com.ralrarel com.bririra.find com.bririra.network com.bririra.order com.bririra.web com.bririra.webrtc com.bririra.ylmm com.norletec.novice_learning uyl.cn.black"

unpacked=
for kind in main test; do
  classes=$T/classes; [ $kind = test ] && classes=$T/test-classes
  mkdir -p $classes
  for f in $T/aar-files/$kind/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    [ "$kind" = test ] && d=$T/aar-test/$(basename "$f" .aar)
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    unpacked=yes
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $classes -x 'META-INF/*'
    # Kotlin finds top-level functions (e.g. viewModelScope, lifecycleScope) through the *.kotlin_module files
    [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d $classes 2>/dev/null || true; }
  done
done
# Libraries built against the old support library name it where AndroidX stands: rename as Jetifier would.
[ -n "$unpacked" ] && python3 tools/jetify.py $T/classes $T/classes

# aapt 1 doesn't know the <id name=".."/> tag of newer AARs.
{ grep -rl '<id name=' $T/aar/*/res 2>/dev/null || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'

# aapt 1 rejects an @id that a file uses before its @+id: declare every @+id of the libraries' and the app's layouts.
mkdir -p $T/res-ids/values
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' $T/aar/*/res src/main/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > $T/res-ids/values/ids.xml

args=() packages=""
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  packages="$packages $(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf $T/r && mkdir -p $T/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $T/res-ids "${args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J $T/r -F $T/resources.ap_ 2>&1 | grep -v 'libpng warning' || true
[ -f $T/r/uyl/cn/kyddrive/R.java ] || { echo "aapt failed" >&2; exit 1; }

# The full R, its classes left open so that the other packages' R can extend them (static fields are inherited).
mkdir -p $T/src/uyl/cn/kyddrive
sed 's/public static final class/public static class/' $T/r/uyl/cn/kyddrive/R.java > $T/src/uyl/cn/kyddrive/R.java
types=$(grep -oE 'public static final class [a-z]+' $T/r/uyl/cn/kyddrive/R.java | awk '{print $5}')
for p in $APP_PACKAGES $packages; do
  dir=$T/src/$(echo "$p" | tr . /)
  mkdir -p "$dir"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends uyl.cn.kyddrive.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done
