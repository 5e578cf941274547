#!/bin/bash
# Links src/main/res with the resources of every AAR (unpacked by deps) into target/resources.ap_ for Robolectric,
# and generates R for the app, for com.privovio (captcha) and for each AAR's package. Debian's aapt knows only the
# framework-res.apk of Debian, so lines naming attributes newer than it are dropped from a copy of the AAR resources.
set -e
base=$1; target=$2; aarx=$3
res=$target/aarres; rm -rf $res $target/generated-sources/r $target/generated-sources/libr; mkdir -p $res $target/generated-sources/r
sargs=(); pkgs=com.privovio
for d in "$aarx"/*/; do
  n=$(basename $d)
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    cp -r $d/res $res/$n
    rm -rf $res/$n/*-v3[0-9]   # Debian's framework-res.apk is API 29
    sargs+=(-S $res/$n)
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -f $d/R.txt ] && [ -s $d/R.txt ] && [ -n "$p" ] && pkgs=$pkgs:$p
done
# Old aapt reads neither <id>, <macro>, a format on an android: attribute inside a styleable, a layout's @id to a view further down, nor a <dimen> in percent.
python3 - $res <<'PY'
import os, re, sys
macros = {}
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[m.group(1)] = m.group(2).strip()
for f in files:
    s = t = open(f, encoding='utf-8').read()
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
    s = re.sub(r'<id name=', '<item type="id" name=', s)
    s = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', s)
    s = re.sub(r'\n[^\n]*android:(lStar|fontVariationSettings)[^\n]*', '', s)
    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    if '/layout' in f:
        s = s.replace('"@id/', '"@+id/')
    if s != t:
        open(f, 'w', encoding='utf-8').write(s)
PY
aapt package -f -m --auto-add-overlay --no-version-vectors -J $target/generated-sources/r -M $base/src/main/AndroidManifest.xml \
  -S $base/src/main/res "${sargs[@]}" --custom-package com.privovio.datingvoice --extra-packages $pkgs \
  -I /usr/share/android-framework-res/framework-res.apk -F $target/resources.ap_
# The libraries' R classes go to javac alone: Kotlin needs only the project's own.
mkdir -p $target/generated-sources/libr
for d in $target/generated-sources/r/*/; do [ "$(basename $d)" = com ] || mv $d $target/generated-sources/libr/; done
for d in $target/generated-sources/r/com/*/; do [ "$(basename $d)" = privovio ] || { mkdir -p $target/generated-sources/libr/com; mv $d $target/generated-sources/libr/com/; }; done
for d in $target/generated-sources/r/com/privovio/*/; do [ "$(basename $d)" = datingvoice ] || { mkdir -p $target/generated-sources/libr/com/privovio; mv $d $target/generated-sources/libr/com/privovio/; }; done
mkdir -p $target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.privovio.datingvoice\n' \
  $target/resources.ap_ $base/src/main/AndroidManifest.xml > $target/test-classes/com/android/tools/test_config.properties
# The protobuf-lite messages (src/main/proto) for kotlinc and javac.
rm -rf $target/generated-sources/proto; mkdir -p $target/generated-sources/proto
protoc --java_out=lite:$target/generated-sources/proto -I $base/src/main/proto $base/src/main/proto/*.proto
