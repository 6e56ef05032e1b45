#!/bin/bash
# usage: unpack-aars.sh <dir with *.aar> <out-dir>
# For each X.aar: <out-dir>/X/{classes.jar,res/,AndroidManifest.xml}; the jars in its libs/ are merged into classes.jar
set -euo pipefail
IN=$1; OUT=$2
for f in "$IN"/*.aar; do
  a=$(basename "$f" .aar); d="$OUT/$a"
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  # an AAR without code still needs a jar for the system-scope dependency
  [ -f "$d/classes.jar" ] || (cd "$d" && mkdir -p .empty && jar cf classes.jar -C .empty . && rmdir .empty)
  if [ -d "$d/libs" ]; then
    mkdir -p "$d/.x"
    for l in "$d"/libs/*.jar; do (cd "$d/.x" && unzip -q -o "$l"); done
    (cd "$d/.x" && rm -rf META-INF && jar uf ../classes.jar .)
    rm -rf "$d/.x"
  fi
  touch "$d/.done"
done
echo "unpacked $(ls -d "$OUT"/*/ | wc -l) AARs into $OUT"
