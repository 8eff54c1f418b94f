#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the class path,
# links res/ with aapt against Debian's framework-res.apk, keeping the ids of the committed R.java files
# through a generated res/values/public.xml, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m --relative-to=. "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aapt-r $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

for f in $T/aars/*.aar; do
  d=${f%.aar}
  [ "$f" -nt "$d" ] && rm -rf "$d" && unzip -qo "$f" -d "$d"
done
for aar in $T/aars/*/; do
  dest=$T/classes
  case "$aar" in *monitor*|*androidx.test*) dest=$T/test-classes;; esac
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $dest
  done
done

# library res, rewritten where aapt2's forms have an aapt form (<id>, <macro>, a styleable's repeated attr),
# without the folders for Android 11 and newer, which framework-res (API 29) cannot link
T=$T python3 - <<'PY'
import glob, os, re, shutil, subprocess
T = os.environ['T']
dump = subprocess.run(['aapt', 'd', 'resources', '/usr/share/android-framework-res/framework-res.apk'], capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r'android:attr/(\w+)', dump))
def newer_attr(m):  # an Android attribute newer than API 29 becomes a local one, so that the R field stays
    return m.group(0) if m.group(1) in framework_attrs else '<attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension"' % m.group(1)
for res in glob.glob(T + '/aars/*/res'):
    out = res.replace('/aars/', '/lib-res/')
    if os.path.isdir(out):
        continue
    shutil.copytree(res, out, ignore=lambda d, names: [n for n in names if re.search(r'-v(3\d)\b', n)])
    files = [os.path.join(d, f) for d, _, fs in os.walk(out) for f in fs if f.endswith('.xml')]
    macros = {}
    for f in files:
        t = open(f, encoding='utf-8').read()
        for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[n] = v.strip()
    for f in files:
        t = open(f, encoding='utf-8').read()
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
        t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr name="android:(\w+)"', newer_attr, t)
        def dedup(m):
            seen = set()
            def one(a):
                if a.group(1) in seen:
                    return ''
                seen.add(a.group(1))
                return a.group(0)
            return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))
        t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedup, t, flags=re.S)
        open(f, 'w', encoding='utf-8').write(t)
PY
# the app's res, copied so that public.xml goes beside it in the build folder
rm -rf $T/res && cp -r src/main/res $T/res
RES=(-S $T/res)
for aar in $T/aars/*/; do
  lib=${aar/aars/lib-res}
  [ -d "$aar"res ] && RES+=(-S "$lib"res)
done

link() {
  aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" -I $FW \
    -F $T/resources.ap_ -J $T/aapt-r --output-text-symbols $T "$@"
}

# public.xml: the committed ids, for the resources that res/ defines; attrs aside, as aapt puts attr first (0x7f01)
link
T=$T python3 - <<'PY'
import glob, os, re
T = os.environ["T"]
styles = {}
for x in glob.glob(T + '/res/values*/*.xml'):
    for n in re.findall(r'<style\s+name="([^"]+)"', open(x, encoding='utf-8').read()):
        styles[n.replace('.', '_')] = n
present = set()
for line in open(T + '/R.txt'):
    parts = line.split()
    if parts[0] == 'int' and parts[1] != 'styleable':
        present.add((parts[1], parts[2]))
out = []
for f in ['src/main/java/com/privifen/kidschedulemanager/R.java', 'src/main/java/androidx/recyclerview/R.java']:
    kind = None
    for line in open(f):
        m = re.search(r'class (\w+) \{', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m and kind not in (None, 'styleable', 'attr') and (kind, m.group(1)) in present:
            name = styles.get(m.group(1), m.group(1)) if kind == 'style' else m.group(1)
            out.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, int(m.group(2), 0)))
            if kind == 'id':  # an id that only a layout's @+id gives is not defined for <public> in aapt
                out.append('    <item type="id" name="%s" />' % name)
with open(T + '/res/values/public.xml', 'w') as w:
    w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(sorted(set(out))) + '\n</resources>\n')
PY
link
# each library's R class, with the symbols of its R.txt at their linked values; the committed R.java files stay
T=$T python3 - <<'PY'
import glob, os, re
T = os.environ['T']
linked = {}
for line in open(T + '/R.txt'):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    linked[(typ, name)] = (kind, value)
for aar in glob.glob(T + '/aars/*/'):
    if not os.path.exists(aar + 'R.txt') or not os.path.exists(aar + 'AndroidManifest.xml'):
        continue
    pkg = re.search(r'package="([^"]+)"', open(aar + 'AndroidManifest.xml').read()).group(1)
    if pkg in ('androidx.recyclerview', 'com.privifen.kidschedulemanager'):
        continue
    types = {}
    for line in open(aar + 'R.txt'):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in linked:
            types.setdefault(parts[1], []).append(parts[2])
    path = T + '/generated-sources/r/' + pkg.replace('.', '/')
    os.makedirs(path, exist_ok=True)
    with open(path + '/R.java', 'w') as w:
        w.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, names in sorted(types.items()):
            w.write('    public static final class %s {\n' % typ)
            for name in names:
                kind, value = linked[(typ, name)]
                if kind == 'int[]':
                    w.write('        public static final int[] %s = %s;\n' % (name, value))
                else:
                    w.write('        public static final int %s = %s;\n' % (name, value))
            w.write('    }\n')
        w.write('}\n')
PY

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.privifen.kidschedulemanager
PROPS
