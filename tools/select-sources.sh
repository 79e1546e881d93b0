#!/bin/bash
# select-sources.sh BASEDIR: links the files of src/main/java that build-includes.txt brings into the build
# into target/selected-sources (the compilers' source root), so that packages which do not compile yet stay out.
# build-includes.txt: one path prefix under src/main/java a line; a line starting with ! leaves a prefix out again.
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
OUT=$B/target/selected-sources
rm -rf "$OUT" && mkdir -p "$OUT"
inc=(); exc=()
while read -r l; do
  l=${l%%#*}; l=${l//[[:space:]]/}
  [ -z "$l" ] && continue
  if [ "${l:0:1}" = "!" ]; then exc+=("${l:1}"); else inc+=("$l"); fi
done < "$B/build-includes.txt"
cd "$B/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort | while read -r f; do
  keep=0
  for p in "${inc[@]}"; do [[ $f == "$p"* ]] && keep=1 && break; done
  [ $keep = 1 ] && for p in ${exc[@]+"${exc[@]}"}; do [[ $f == "$p"* ]] && keep=0 && break; done
  if [ $keep = 1 ]; then mkdir -p "$OUT/$(dirname "$f")"; ln -s "$B/src/main/java/$f" "$OUT/$f"; fi
done
