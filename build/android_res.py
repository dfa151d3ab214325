#!/usr/bin/env python3
"""Prepares the Android parts that Maven cannot: unzips the AARs' classes onto the class paths,
merges the app's res with the AARs' res into one folder and runs aapt once, which writes R for the
app and every library package (same ids) and the resources apk that Robolectric loads."""
import glob, io, os, re, shutil, subprocess, tempfile, zipfile
import xml.etree.ElementTree as ET

T = 'target'
ANDROID = '{http://schemas.android.com/apk/res/android}'
ET.register_namespace('android', ANDROID[1:-1])
ET.register_namespace('xliff', 'urn:oasis:names:tc:xliff:document:1.2')
ET.register_namespace('tools', 'http://schemas.android.com/tools')
ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
DROP = {'public', 'public-group', 'eat-comment', 'skip', 'overlayable', 'java-symbol'}


def unzip_classes(aar, dest):
    for name in aar.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            with zipfile.ZipFile(io.BytesIO(aar.read(name))) as jar:
                jar.extractall(dest, [n for n in jar.namelist() if not n.startswith('META-INF/')])


def kind(el):
    if el.tag in ('item', 'id'):
        return el.get('type', 'id')
    return {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(el.tag, el.tag)


def main():
    aars = sorted(glob.glob(T + '/aars/*/*.aar'))
    stamp = T + '/aar-res/extracted'
    fresh = not os.path.exists(stamp) or open(stamp).read() != '\n'.join(aars)
    packages, res_dirs = [], ['src/main/res']
    for scope, dest in (('compile', T + '/classes'), ('runtime', T + '/classes'), ('test', T + '/test-classes')):
        for path in sorted(glob.glob(f'{T}/aars/{scope}/*.aar')):
            with zipfile.ZipFile(path) as aar:
                if fresh:
                    unzip_classes(aar, dest)
                if scope == 'test':
                    continue
                packages.append(re.search(r'package="([^"]+)"', aar.read('AndroidManifest.xml').decode()).group(1))
                res = [n for n in aar.namelist() if n.startswith('res/') and not n.endswith('/')]
                if res:
                    out = f'{T}/aar-res/{os.path.basename(path)}'
                    if fresh:
                        shutil.rmtree(out, ignore_errors=True)
                        aar.extractall(out, res)
                    res_dirs.append(out + '/res')
    if fresh:
        open(stamp, 'w').write('\n'.join(aars))
    merged = tempfile.mkdtemp(dir=T)
    try:
        merge(res_dirs, merged)
        run_aapt(merged, packages)
    finally:
        shutil.rmtree(merged)


def merge(res_dirs, merged):
    values, attrs, ids = {}, {}, set()
    for res in res_dirs:
        for folder in sorted(os.listdir(res)):
            for f in sorted(os.listdir(os.path.join(res, folder))):
                src = os.path.join(res, folder, f)
                if not folder.startswith('values'):
                    dst = os.path.join(merged, folder, f)
                    if not os.path.exists(dst):
                        os.makedirs(os.path.dirname(dst), exist_ok=True)
                        shutil.copy(src, dst)
                        if f.endswith('.xml'):
                            ids.update(re.findall(r'@\+id/(\w+)', open(src, encoding='utf-8').read()))
                    continue
                items = values.setdefault(folder, {})
                for el in ET.parse(src).getroot():
                    if not isinstance(el.tag, str) or el.tag in DROP:
                        continue
                    if el.tag == 'id':
                        el.tag = 'item'
                        el.set('type', 'id')
                    if el.tag == 'attr':
                        keep_attr(attrs, el)
                        continue
                    if el.tag == 'declare-styleable':
                        for a in el.findall('attr'):
                            keep_attr(attrs, a)
                            a.attrib = {'name': a.get('name')}
                            for c in list(a):
                                a.remove(c)
                    items.setdefault((kind(el), el.get('name')), el)

    base = values.setdefault('values', {})
    for name in sorted(ids):
        base.setdefault(('id', name), ET.Element('item', {'type': 'id', 'name': name}))
    for folder, items in values.items():
        root = ET.Element('resources')
        if folder == 'values':
            root.extend(attrs.values())
        root.extend(items.values())
        os.makedirs(os.path.join(merged, folder), exist_ok=True)
        ET.ElementTree(root).write(os.path.join(merged, folder, 'values.xml'), encoding='utf-8', xml_declaration=True)



def run_aapt(merged, packages):
    os.makedirs(T + '/generated-sources/r', exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '-M', 'src/main/AndroidManifest.xml', '-S', merged,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '--extra-packages', ':'.join(packages),
           '-J', T + '/generated-sources/r', '-F', merged + '/resources.apk']
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    subprocess.run(cmd, check=True)
    os.replace(merged + '/resources.apk', T + '/resources.apk')


def keep_attr(attrs, el):
    """One definition of each attr: the first that gives a format or values; android: attrs stay the framework's."""
    name = el.get('name')
    if name.startswith('android:'):
        return
    full = ET.Element('attr', dict(el.attrib))
    full.extend(list(el))
    if name not in attrs or (len(attrs[name].attrib) == 1 and not len(attrs[name]) and (len(full.attrib) > 1 or len(full))):
        attrs[name] = full


if __name__ == '__main__':
    main()
