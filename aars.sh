#!/usr/bin/env bash
# Unpacks each aar that Maven copied to target/aars and makes R for the manifest and every aar's
# resources with Debian's aapt. Usage: bash aars.sh <framework-res.apk>
set -euo pipefail
framework=$1
out=target/aars
res=()
packages=()
for aar in "$out"/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "../$(basename "$aar")")
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" -F target/resources.ap_
