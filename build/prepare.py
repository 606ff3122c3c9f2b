"""Unpacks the AARs that Maven copied to target/aars and runs Debian's aapt over the app's resources.

Each AAR's classes.jar (and libs/*.jar) go into target/classes (the test-only AARs into
target/test-classes), so they are on every class path. Each AAR's res/ is copied to target/aar-res (its assets/ too),
rewritten where aapt v1 and the API-29 framework-res.apk can't read it, and linked with src/main/res
into R (for the app, app.ads and every library package) and target/resources.ap_ for Robolectric.
Usage: python3 build/prepare.py <framework-res.apk>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = "target"
TEST_AARS = ("monitor-", "espresso-idling-resource-")
MANIFEST = "src/main/AndroidManifest.xml"


def unpack_jar(data, into):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith("/") or (name.startswith("META-INF/") and not name.endswith(".kotlin_module")):
                continue
            path = os.path.join(into, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(name))


def api_level(folder):
    found = re.search(r"-v(\d+)", folder)
    return int(found.group(1)) if found else 0


def rewrite(text, in_values, macros):
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    if in_values:
        text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
        text = re.sub(r"<attr (?:format=\"[^\"]+\" )?(name=\"android:[^\"]+\")(?: format=\"[^\"]+\")?", r"<attr \1", text)
        text = re.sub(r"<dimen name=(\"[^\"]+\")>([^<]*%)</dimen>", r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    else:
        text = text.replace('="@id/', '="@+id/')
    return re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)


def copy_res(res, into):
    macros = {}
    for values in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(values, encoding="utf-8") as f:
            macros.update(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", f.read()))
    for folder in os.listdir(res):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(into, folder), exist_ok=True)
        for name in os.listdir(os.path.join(res, folder)):
            source, dest = os.path.join(res, folder, name), os.path.join(into, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(source, dest)
                continue
            with open(source, encoding="utf-8") as f:
                text = rewrite(f.read(), folder.startswith("values"), macros)
            with open(dest, "w", encoding="utf-8") as f:
                f.write(text)


def newest(paths):
    return max(os.path.getmtime(p) for p in paths)


def main(framework):
    inputs = glob.glob("src/main/res/**", recursive=True) + glob.glob(os.path.join(TARGET, "aars", "*")) + [MANIFEST, __file__]
    apk = os.path.join(TARGET, "resources.ap_")
    if os.path.exists(apk) and os.path.getmtime(apk) > newest(inputs):
        return
    classes, test_classes = os.path.join(TARGET, "classes"), os.path.join(TARGET, "test-classes")
    res_root, r_dir = os.path.join(TARGET, "aar-res"), os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    res_dirs, packages = ["src/main/res"], ["app.ads"]
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        into = test_classes if name.startswith(TEST_AARS) else classes
        with zipfile.ZipFile(aar) as zipped:
            entries = zipped.namelist()
            for jar in [e for e in entries if e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar"))]:
                with zipped.open(jar) as data:
                    unpack_jar(data, into)
            if into == test_classes:
                continue
            package = re.search(r"package=\"([^\"]+)\"", zipped.read("AndroidManifest.xml").decode("utf-8")).group(1)
            if any(e.startswith("res/") and not e.endswith("/") for e in entries):
                extracted = os.path.join(res_root, "raw", name)
                zipped.extractall(extracted, [e for e in entries if e.startswith("res/")])
                copy_res(os.path.join(extracted, "res"), os.path.join(res_root, name))
                res_dirs.append(os.path.join(res_root, name))
            zipped.extractall(res_root, [e for e in entries if e.startswith("assets/")])
            packages.append(package)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
               "-I", framework, "--extra-packages", ":".join(sorted(set(packages))), "-J", r_dir,
               "-F", os.path.join(TARGET, "resources.ap_")]
    for res in res_dirs:
        command += ["-S", res]
    if os.path.isdir(os.path.join(res_root, "assets")):
        command += ["-A", os.path.join(res_root, "assets")]
    subprocess.run(command, check=True)


if __name__ == "__main__":
    main(sys.argv[1])
