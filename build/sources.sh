#!/usr/bin/env bash
# Copies src/main/java into target/src, leaving out the first commit's files that are named
# in build/left-out.txt (one path a line, relative to src/main/java; '#' starts a comment).
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/src && mkdir -p target/src
( cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort ) > target/all-sources.txt
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/left-out.txt | sort -u > target/left-out.txt
comm -23 target/all-sources.txt target/left-out.txt > target/included.txt
tar -C src/main/java -cf - -T target/included.txt | tar -C target/src -xf -
echo "sources: $(wc -l < target/included.txt) of $(wc -l < target/all-sources.txt) first-commit files in the build"
