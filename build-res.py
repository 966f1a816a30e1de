#!/usr/bin/env python3
"""The build's Android step, run by Maven (generate-sources): Maven puts no AAR on a class path and
has no resource compiler, so this

- unpacks each AAR's classes.jar (copied to target/aar-files by maven-dependency-plugin) into
  target/classes, or target/test-classes for the test-only ones, so that both compilers and the
  tests see them;
- copies each AAR's res/ under target/lib-res, with the few edits that Debian's aapt v1 needs;
- runs aapt over src/main/res and the libraries' resources: R for the app's package and every
  library's package (target/generated-sources/r) and the resource package target/resources.ap_
  that Robolectric loads.

Usage: build-res.py <target dir> <framework-res.apk>"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET, FRAMEWORK = sys.argv[1], sys.argv[2]
BASE = os.path.dirname(os.path.abspath(__file__))
TEST_ONLY = ('monitor.aar',)


def unpack_classes(aar, zf):
    dest = os.path.join(TARGET, 'test-classes' if aar in TEST_ONLY else 'classes')
    for name in zf.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            with zf.open(name) as jar_data:
                with zipfile.ZipFile(jar_data) as jar:
                    for entry in jar.namelist():
                        # Kotlin finds a library's top-level functions through its .kotlin_module
                        if (entry.endswith('.class') and not entry.startswith('META-INF/')) or \
                                entry.endswith('.kotlin_module'):
                            jar.extract(entry, dest)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    # declare-styleable entries that name a framework attribute may not give its format
    text = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?', r'<attr name="\2"', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(\d+(\.\d+)?%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def copy_res(zf, out):
    entries = [e for e in zf.namelist() if e.startswith('res/') and not e.endswith('/')]
    macros = {}
    for e in entries:
        if e.startswith('res/values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', zf.read(e).decode('utf-8')):
                macros[m.group(1)] = m.group(2)
    for e in entries:
        folder = e.split('/')[1]
        level = re.search(r'-v(\d+)', folder)
        if level and int(level.group(1)) >= 30:
            continue
        data = zf.read(e)
        if e.endswith('.xml'):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], data.decode('utf-8'))
            if folder.startswith('values'):
                text = fix_values(text)
            elif folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            elif folder.startswith('color'):
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
            data = text.encode('utf-8')
        path = os.path.join(out, e[len('res/'):])
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)


def main():
    aar_dir = os.path.join(TARGET, 'aar-files')
    lib_res = os.path.join(TARGET, 'lib-res')
    stamp = os.path.join(TARGET, 'aars.done')
    packages, res_dirs = [], []
    fresh = not os.path.exists(stamp)
    if fresh:
        shutil.rmtree(lib_res, ignore_errors=True)
    for aar in sorted(os.listdir(aar_dir)):
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as zf:
            manifest = zf.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            out = os.path.join(lib_res, aar[:-len('.aar')])
            if fresh:
                unpack_classes(aar, zf)
                copy_res(zf, out)
            if os.path.isdir(out):
                res_dirs.append(out)
    open(stamp, 'w').close()

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-m',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'),
           '--extra-packages', ':'.join(sorted(set(packages))),
           '-S', os.path.join(BASE, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    # API 29 has no android:lStar, so styleables lose their X_android_lStar index, which library code
    # still reads: it gets the index of the library's own lStar attribute, the fallback it reads anyway.
    for folder, _, files in os.walk(gen):
        if 'R.java' in files:
            path = os.path.join(folder, 'R.java')
            with open(path) as f:
                text = f.read()
            text = re.sub(r'( *)public static final int (\w+)_lStar = (\d+);\n',
                          lambda m: m.group(0) if m.group(2) + '_android_lStar' in text else
                          m.group(0) + '%spublic static final int %s_android_lStar = %s;\n' % (m.group(1), m.group(2), m.group(3)),
                          text)
            with open(path, 'w') as f:
                f.write(text)


if __name__ == '__main__':
    main()
