#!/bin/bash
# Unpacks the aars that Maven copied to target/aar-files: their classes.jar (and libs/*.jar) join
# target/classes (test aars: target/test-aar-classes, on the tests' classpath), so javac and the tests see them. Then makes
# R.java (the app's and each aar's package) and the resource apk that Robolectric reads, from the
# app's manifest, res/ and assets/ and every aar's res/. The pom runs it at generate-sources.
set -e
cd "$(dirname "$0")/.."
root=$PWD
res=() packages=()
unpack() { # aar, classes folder
  local dir=target/aars/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" "$2"
  (cd "$dir" && jar xf "$root/$1")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$2" && jar xf "$root/$jar")
  done
  rm -rf "$2/META-INF"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  local package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
}
for aar in target/aar-files/main/*.aar; do unpack "$aar" target/classes; done
for aar in target/aar-files/test/*.aar; do unpack "$aar" target/test-aar-classes; done
mkdir -p target/generated-sources/r
assets=() && [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")" "${assets[@]}"
