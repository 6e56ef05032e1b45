#!/bin/bash
# Compiles the app's resources with the AARs' res using Debian's aapt (v1).
# usage: aapt-res.sh <aar-dir> <out-dir> <manifest> <app-res-dir> <assets-dir> <framework-res.apk> <own R packages, :-separated>
#   writes <out-dir>/resources.ap_ and <out-dir>/gen/**/R.java: the app's R and one R for every own and library package
set -euo pipefail
AAR=$1; OUT=$2; MANIFEST=$3; APPRES=$4; ASSETS=$5; FW=$6; OWN=$7
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$OUT"; mkdir -p "$OUT/gen" "$OUT/libres"
SARGS=(); PKGS=()
for d in "$AAR"/*/; do
  a=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$OUT/libres/$a"
  # aapt v1 fixes for aapt2-era AARs: <id name=> shorthand, format= on android: attrs in styleables,
  # forward @id/ references in layouts
  find "$OUT/libres/$a" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
  find "$OUT/libres/$a" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
  SARGS+=(-S "$OUT/libres/$a")
done
EXTRA=$( (printf "%s\n" "${PKGS[@]}"; tr ':' '\n' <<<"$OWN") | sort -u | paste -sd:)
AARGS=(); [ -d "$ASSETS" ] && AARGS=(-A "$ASSETS")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APPRES" "${SARGS[@]}" "${AARGS[@]}" \
  --extra-packages "$EXTRA" \
  -I "$FW" \
  -F "$OUT/resources.ap_" -J "$OUT/gen" --output-text-symbols "$OUT"
# drop aapt's javadoc from the identical R.java copies (smaller, faster javac)
find "$OUT/gen" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
echo "aapt: $(find "$OUT/gen" -name R.java | wc -l) R.java files, $(stat -c %s "$OUT/resources.ap_") bytes resources.ap_"
