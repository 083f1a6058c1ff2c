#!/usr/bin/env python3
"""The Android steps of the Maven build, done with Debian's aapt2.

unpack AAR_DIR CLASSES_DIR RES_DIR
    Puts every AAR's classes (classes.jar and libs/*.jar) into CLASSES_DIR, and its res/, manifest and
    R.txt into RES_DIR/<artifact>/, for the app's resource link.

link AAR_RES_DIR APP_RES_DIR MANIFEST FRAMEWORK_APK SRC_DIR OUT_DIR [PACKAGE ...]
    Compiles the libraries' and the app's resources and links them into OUT_DIR/resources.ap_, with R
    classes for every library package in OUT_DIR/r and Robolectric's test_config.properties in
    OUT_DIR/test-config. The ids are pinned to the values of the R classes
    that the sources hold (R.java files under SRC_DIR), which stay the app's own R classes. Each PACKAGE
    (a stand-in of stubs/ whose R the code uses) gets an R class too.
"""
import io, os, re, shutil, subprocess, sys, zipfile

# Resource folders that this aapt2 (Android 10) and API 29's framework cannot read.
NEWER = re.compile(r'-v(3[0-9])\b')


def unpack(aar_dir, classes_dir, res_dir):
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        lib = os.path.join(res_dir, name[:-4])
        shutil.rmtree(lib, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        for item in jar.infolist():
                            target = os.path.join(classes_dir, item.filename)
                            if item.is_dir() or (item.filename.startswith('META-INF/') and not item.filename.endswith('.kotlin_module')) or os.path.exists(target):
                                continue
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with open(target, 'wb') as out:
                                out.write(jar.read(item))
                elif (entry.startswith('res/') or entry in ('AndroidManifest.xml', 'R.txt')) and not entry.endswith('/'):
                    target = os.path.join(lib, entry)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, 'wb') as out:
                        out.write(aar.read(entry))


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit('%s\n%s%s' % (' '.join(cmd[:3]), result.stdout, result.stderr))


def compile_res(res, out):
    """One flat zip for a res folder, leaving out the folders that need a newer platform."""
    staged = out + '.res'
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(res, staged, ignore=lambda d, names: [n for n in names if d == res and NEWER.search(n)])
    run('aapt2', 'compile', '--dir', staged, '-o', out)
    shutil.rmtree(staged)


def given_r_classes(src):
    """(package, path, {(type, java name): id}) of each R.java in the sources."""
    found = []
    for root, _, files in os.walk(src):
        if 'R.java' in files:
            path = os.path.join(root, 'R.java')
            text = open(path, encoding='utf-8').read()
            package = re.search(r'^package ([\w.]+);', text, re.M).group(1)
            ids, kind = {}, None
            for line in text.splitlines():
                m = re.search(r'class (\w+) \{', line)
                kind = m.group(1) if m else kind
                m = re.search(r'static final int (\w+) = (\d+);', line)
                if m and kind != 'styleable':
                    ids[(kind, m.group(1))] = int(m.group(2))
            found.append((package, path, ids))
    return found


def write_r_class(path, package, symbols, wanted):
    """An R class with the symbols of `wanted` ((type, name) pairs, or None for all) and their final values."""
    os.makedirs(os.path.dirname(path), exist_ok=True)
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(symbols):
        fields = [(name, java) for name, java in sorted(symbols[kind].items()) if wanted is None or (kind, name) in wanted]
        if fields:
            lines.append('  public static final class %s {' % kind)
            lines += ['    public static final %s;' % java for _, java in fields]
            lines.append('  }')
    lines.append('}')
    with open(path, 'w', encoding='utf-8') as out:
        out.write('\n'.join(lines) + '\n')


def read_symbols(r_txt):
    """{type: {name: java declaration}} from an R.txt."""
    symbols = {}
    for line in open(r_txt, encoding='utf-8'):
        java_type, kind, name, value = line.rstrip('\n').split(' ', 3)
        symbols.setdefault(kind, {})[name] = '%s %s = %s' % (java_type, name, value)
    return symbols


def link(aar_res, app_res, manifest, framework, src, out, *stand_in_packages):
    flat = os.path.join(out, 'flat')
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    libraries, inputs = [(package, None) for package in stand_in_packages], []
    for lib in sorted(os.listdir(aar_res)):
        res = os.path.join(aar_res, lib, 'res')
        lib_manifest = os.path.join(aar_res, lib, 'AndroidManifest.xml')
        lib_symbols = os.path.join(aar_res, lib, 'R.txt')
        if os.path.exists(lib_manifest) and os.path.exists(lib_symbols) and os.path.getsize(lib_symbols):
            package = re.search(r'package="([\w.]+)"', open(lib_manifest, encoding='utf-8').read()).group(1)
            libraries.append((package, {tuple(line.split(' ')[1:3]) for line in open(lib_symbols, encoding='utf-8')}))
        if os.path.isdir(res):
            inputs.append(os.path.join(flat, lib + '.zip'))
            compile_res(res, inputs[-1])
    inputs.append(os.path.join(flat, 'app.zip'))
    compile_res(app_res, inputs[-1])
    given = given_r_classes(src)
    pinned = {}
    for _, _, ids in given:
        pinned.update(ids)
    apk, gen = os.path.join(out, 'resources.ap_'), os.path.join(out, 'r')
    base = ['aapt2', 'link', '-o', apk, '-I', framework, '--manifest', manifest, '--auto-add-overlay',
            '--no-version-vectors', inputs[0]]
    for extra in inputs[1:]:
        base += ['-R', extra]
    emitted = os.path.join(out, 'emitted-ids.txt')
    run(*base, '--emit-ids', emitted)
    stable = []
    for line in open(emitted, encoding='utf-8'):
        name, _ = line.split(' = ')
        kind, entry = name.split(':', 1)[1].split('/')
        key = (kind, re.sub(r'[.:-]', '_', entry))
        if key in pinned:
            stable.append('%s = 0x%08x' % (name, pinned[key]))
    stable_file = os.path.join(out, 'stable-ids.txt')
    open(stable_file, 'w').write('\n'.join(stable) + '\n')
    r_txt = os.path.join(out, 'R.txt')
    run(*base, '--stable-ids', stable_file, '--output-text-symbols', r_txt)
    # each library's R class holds the symbols of its own R.txt, as Android's build makes them
    symbols = read_symbols(r_txt)
    shutil.rmtree(gen, ignore_errors=True)
    given_packages = {package for package, _, _ in given}
    for package, wanted in libraries:
        if package not in given_packages:
            write_r_class(os.path.join(gen, *package.split('.'), 'R.java'), package, symbols, wanted)
    # where Robolectric finds the linked resources (its binary resources mode)
    config = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as properties:
        properties.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.velnemex\n'
                         % (os.path.abspath(manifest), os.path.abspath(apk)))


if __name__ == '__main__':
    command, args = sys.argv[1], sys.argv[2:]
    {'unpack': unpack, 'link': link}[command](*args)
