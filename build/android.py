#!/usr/bin/env python3
"""Android part of the Maven build (run in generate-sources).

Puts the classes of every AAR on the class path (unzipped into target/classes, test-only AARs into
target/test-classes), compiles the app's resources and every AAR's resources with Debian's aapt v1 into
R classes and a resource package, and writes the config that Robolectric reads.
Usage: android.py <project dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile

base, framework = sys.argv[1], sys.argv[2]
target = os.path.join(base, "target")
classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
work = os.path.join(target, "android")


def aar_list(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                jar = os.path.join(work, "jar.tmp")
                with open(jar, "wb") as out:
                    out.write(z.read(entry))
                with zipfile.ZipFile(jar) as j:
                    j.extractall(dest, [n for n in j.namelist() if not n.startswith("META-INF/")])


def rewrite(text, values, macros):
    """Meaning-keeping rewrites of library resource files that aapt v1 can't read as they come."""
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    if values:
        text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
        text = re.sub(r"<id\s+name=", "<item type=\"id\" name=", text)
        text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:)", r"<attr \1", text)
        text = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
        text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    else:
        text = text.replace("\"@id/", "\"@+id/")
    return text


def copy_res(aar, dest):
    """Unzips an AAR's res/ into dest with the rewrites; returns the AAR manifest's package."""
    with zipfile.ZipFile(aar) as z:
        package = re.search(r"package=\"([^\"]+)\"", z.read("AndroidManifest.xml").decode()).group(1)
        entries = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        macros = {}
        for n in entries:
            if n.startswith("res/values") and n.endswith(".xml"):
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\">(.*?)</macro>", z.read(n).decode()):
                    macros[m.group(1)] = m.group(2).strip()
        for n in entries:
            folder = n.split("/")[1]
            version = re.search(r"-v(\d+)(-|$)", folder)
            if version and int(version.group(1)) > 29:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                data = rewrite(data.decode(), folder.startswith("values"), macros).encode()
            path = os.path.join(dest, n[len("res/"):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(data)
    return package


for folder in (classes, test_classes, work):
    shutil.rmtree(folder, ignore_errors=True)
    os.makedirs(folder)
main, test = aar_list("aars-main.txt"), aar_list("aars-test.txt")
for aar in main:
    unzip_classes(aar, classes)
for aar in test:
    if aar not in main:
        unzip_classes(aar, test_classes)

resources, packages = ["-S", os.path.join(base, "src/main/res")], []
for i, aar in enumerate(main):
    dest = os.path.join(work, "res", str(i))
    package = copy_res(aar, dest)
    if os.path.isdir(dest):
        resources += ["-S", dest]
        if package not in packages:
            packages.append(package)
r_dir = os.path.join(target, "generated-sources", "r")
os.makedirs(r_dir, exist_ok=True)
apk = os.path.join(work, "app.ap_")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", framework] + resources + ["--extra-packages", ":".join(packages), "-J", r_dir, "-F", apk]
if os.path.isdir(os.path.join(base, "src/main/assets")):
    command += ["-A", os.path.join(base, "src/main/assets")]
result = subprocess.run(command, capture_output=True, text=True)
print("".join(l for l in result.stderr.splitlines(True) if not l.startswith("nothing matches overlay")), end="")
if result.returncode != 0:
    sys.exit(result.returncode)

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.download.whatstatus\n"
            % (os.path.join(base, "src/main/AndroidManifest.xml"), apk))
