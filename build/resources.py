#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

Maven puts no AAR on a class path, so this script:
1. unpacks every library (the AARs' classes.jar and libs/*.jar, and the plain jars) that
   maven-dependency-plugin copied to target/libs/main into target/classes (first copy wins,
   with META-INF/*.kotlin_module and META-INF/services), and the test AARs into
   target/test-classes;
2. compiles the libraries' resources and the app's src/main/res with aapt2 (Material's
   <macro> values are inlined first: Debian's aapt2 does not know them) and links them against
   API 34's framework resources from android-all 14, writing target/res.ap_ and the R classes
   into target/generated-sources/r;
3. writes Robolectric's test_config.properties for binary resources mode.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = os.path.abspath(sys.argv[1])
BASE = os.path.dirname(TARGET)
LIBS = os.path.join(TARGET, 'libs')
WORK = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
GEN = os.path.join(TARGET, 'generated-sources', 'r')


def keep(name):
    if name.endswith('/'):
        return False
    if name.startswith('META-INF/'):
        return name.endswith('.kotlin_module') or name.startswith('META-INF/services/')
    return not name.endswith('module-info.class')


def unpack_jar(source, into):
    with zipfile.ZipFile(source) as jar:
        for name in jar.namelist():
            dest = os.path.join(into, name)
            if keep(name) and not os.path.exists(dest):
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with jar.open(name) as src, open(dest, 'wb') as out:
                    shutil.copyfileobj(src, out)


def unpack_library(path, into):
    """Unpacks one jar or AAR; returns the AAR's extracted folder, or None for a jar."""
    if path.endswith('.jar'):
        unpack_jar(path, into)
        return None
    folder = os.path.join(WORK, os.path.basename(path)[:-4])
    shutil.rmtree(folder, ignore_errors=True)
    with zipfile.ZipFile(path) as aar:
        aar.extractall(folder)
    jars = [os.path.join(folder, 'classes.jar')]
    lib_dir = os.path.join(folder, 'libs')
    if os.path.isdir(lib_dir):
        jars += [os.path.join(lib_dir, j) for j in sorted(os.listdir(lib_dir)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            unpack_jar(jar, into)
    return folder


def inline_macros(res):
    """Replaces each @macro/name with its body and drops the <macro> definitions."""
    macro = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
    macros = {}
    for root, _, files in os.walk(res):
        for name in files:
            if name.endswith('.xml'):
                with open(os.path.join(root, name), encoding='utf-8') as f:
                    for key, body in macro.findall(f.read()):
                        macros[key] = body.strip()
    if not macros:
        return
    for root, _, files in os.walk(res):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(root, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new = macro.sub('', text)
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


def aapt2(*args):
    subprocess.run(['aapt2', *args], check=True)


def framework_apk():
    """API 34's resources.arsc and AndroidManifest.xml, zipped as a framework apk for -I."""
    folder = os.path.join(LIBS, 'framework')
    jar = [j for j in os.listdir(folder) if j.endswith('.jar')][0]
    apk = os.path.join(WORK, 'android-34.apk')
    with zipfile.ZipFile(os.path.join(folder, jar)) as src, zipfile.ZipFile(apk, 'w') as out:
        for name in ('resources.arsc', 'AndroidManifest.xml'):
            out.writestr(name, src.read(name))
    return apk


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    os.makedirs(WORK, exist_ok=True)
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(TEST_CLASSES, exist_ok=True)
    compiled, packages = [], []
    for lib in sorted(os.listdir(os.path.join(LIBS, 'main'))):
        folder = unpack_library(os.path.join(LIBS, 'main', lib), CLASSES)
        if folder is None:
            continue
        packages.append(package_of(os.path.join(folder, 'AndroidManifest.xml')))
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and os.listdir(res):
            inline_macros(res)
            flat = folder + '.zip'
            aapt2('compile', '--dir', res, '-o', flat)
            compiled.append(flat)
    for lib in sorted(os.listdir(os.path.join(LIBS, 'test'))):
        unpack_library(os.path.join(LIBS, 'test', lib), TEST_CLASSES)

    app_flat = os.path.join(WORK, 'app.zip')
    aapt2('compile', '--dir', os.path.join(BASE, 'src', 'main', 'res'), '-o', app_flat)
    compiled.append(app_flat)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    resource_apk = os.path.join(TARGET, 'res.ap_')
    args = ['link', '-o', resource_apk, '-I', framework_apk(),
            '--manifest', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
            '--auto-add-overlay', '--java', GEN,
            '--extra-packages', ':'.join(sorted(set(packages)))]
    for flat in compiled:
        args += ['-R', flat]
    aapt2(*args)

    config = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    assets = os.path.join(TARGET, 'assets')
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_resources=%s\n' % os.path.join(BASE, 'src', 'main', 'res'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % resource_apk)
        f.write('android_custom_package=welvitec.flashlight\n')


if __name__ == '__main__':
    main()
