#!/bin/bash
# Links src/main/res with the resources of every AAR (unpacked by deps) into target/resources.ap_ for Robolectric,
# and generates R for the app, for com.privovio (captcha) and for each AAR's package. Debian's aapt knows only the
# framework-res.apk of Debian, so resources naming attributes newer than it are dropped from a copy of the AAR resources.
set -e
base=$1; target=$2; aarx=$3
res=$target/aarres; rm -rf $res $target/generated-sources/r $target/generated-sources/libr; mkdir -p $res $target/generated-sources/r
sargs=()
for d in "$aarx"/*/; do
  n=$(basename $d)
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    cp -r $d/res $res/$n
    rm -rf $res/$n/*-v3[0-9]   # Debian's framework-res.apk is API 29
    sargs+=(-S $res/$n)
  fi
done
# A styleable's android:lStar / android:fontVariationSettings becomes a local attr of the same field name, so the
# libraries' R keep the index fields their code reads (the values stay unset).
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
    s = re.sub(r'<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>', s)
    s = re.sub(r'<attr name="android:fontVariationSettings"/>', '<attr name="android_fontVariationSettings" format="string"/>', s)
    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    if '/layout' in f:
        s = s.replace('"@id/', '"@+id/')
    if s != t:
        open(f, 'w', encoding='utf-8').write(s)
PY
aapt package -f -m --auto-add-overlay -J $target/generated-sources/r -M $base/src/main/AndroidManifest.xml \
  -S $base/src/main/res "${sargs[@]}" --custom-package com.privovio.datingvoice --extra-packages com.privovio \
  --output-text-symbols $target -I /usr/share/android-framework-res/framework-res.apk -F $target/resources.ap_
# Each library's R holds only the symbols of its own R.txt, with the linked ids (as Gradle's non-final library R).
python3 - $target $aarx <<'PY'
import glob, os, re, sys
target, aarx = sys.argv[1:3]
full = {}
for line in open(os.path.join(target, 'R.txt')):
    jt, typ, name, val = line.rstrip('\n').split(' ', 3)
    full[(typ, name)] = (jt, val)
done = set()
for d in sorted(glob.glob(os.path.join(aarx, '*'))):
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or not os.path.getsize(rtxt) or not os.path.exists(man):
        continue
    m = re.search(r'package="([^"]+)"', open(man).read())
    if not m or m.group(1) in done:
        continue
    pkg = m.group(1); done.add(pkg)
    types = {}
    for line in open(rtxt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in full:
            jt, val = full[(parts[1], parts[2])]
            types.setdefault(parts[1], []).append(f'    public static {jt} {parts[2]} = {val};')
    out = os.path.join(target, 'generated-sources', 'libr', *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\npublic final class R {{\n')
        for typ, fields in types.items():
            f.write(f'  public static final class {typ} {{\n' + '\n'.join(fields) + '\n  }\n')
        f.write('}\n')
PY
mkdir -p $target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.privovio.datingvoice\n' \
  $target/resources.ap_ $base/src/main/AndroidManifest.xml > $target/test-classes/com/android/tools/test_config.properties
# The protobuf-lite messages (src/main/proto) for kotlinc and javac.
rm -rf $target/generated-sources/proto; mkdir -p $target/generated-sources/proto
protoc --java_out=lite:$target/generated-sources/proto -I $base/src/main/proto $base/src/main/proto/*.proto
