#!/usr/bin/env python3
"""Links the app's resources with every library AAR's resources (Debian's aapt v1, API 29 framework).

Usage: python3 tools/res/link.py <outdir>
Writes <outdir>/generated-sources/r (R.java with final ids: the app package and every package whose R the code
names, complete; each library package, only the fields of its AAR's R.txt),
<outdir>/resources.ap_ (binary resources + manifest), <outdir>/test-config/com/android/tools/test_config.properties
(for Robolectric). AAR res folders are extracted (cached) into <outdir>/aar-res and mended for aapt v1:
<id name=".."/> -> <item type="id" .../>, no format on redefined android: attrs, ids referred to with @id/x -> ids.xml.
"""
import os, re, shutil, subprocess, sys, zipfile, pathlib

ROOT = pathlib.Path(__file__).resolve().parents[2]
M2 = pathlib.Path(os.environ.get("M2_REPO", pathlib.Path.home() / ".m2" / "repository"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAIN = ROOT / "src" / "main"


def extract(gav, dest):
    g, a, v = gav
    aar = M2 / g.replace(".", "/") / a / v / f"{a}-{v}.aar"
    if (dest / ".done").exists():
        return
    dest.mkdir(parents=True, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if (n.startswith("res/") and not n.endswith("/")) or n in ("AndroidManifest.xml", "R.txt"):
                z.extract(n, dest)
    res = dest / "res"
    if res.is_dir():
        mend(res)
    (dest / ".done").touch()


def mend(res):
    used = set()
    for f in res.rglob("*.xml"):
        t = f.read_text(encoding="utf-8")
        if f.parent.name.startswith("values"):
            t2 = re.sub(r"<id(\s[^>]*?)/>", r'<item type="id"\1/>', t)
            t2 = re.sub(r'(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"', r"\1", t2)
            t2 = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")', r"\1\2", t2)
            if t2 != t:
                f.write_text(t2, encoding="utf-8")
        used |= set(re.findall(r'"@id/([\w.]+)"', t))
    # aapt v1 needs an id declared before a layout refers to it with @id/ (aapt2 does not)
    referenced_ids = sorted(used)
    if referenced_ids:
        (res / "values").mkdir(exist_ok=True)
        (res / "values" / "aapt1-mend-ids.xml").write_text(
            "<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in referenced_ids) + "</resources>\n")


def prune_r(rjava, keep):
    """Drops the javadoc of aapt's R.java and, for a library package, the fields its R.txt lacks."""
    out, cls, field = [], None, []
    for line in re.sub(r"/\*.*?\*/", "", rjava.read_text(), flags=re.S).splitlines():
        if not line.strip():
            continue
        m = re.match(r"\s*public static final class (\w+)", line)
        cls = m.group(1) if m else cls
        if field or line.strip().startswith("@") or re.match(r"\s*public static final int(\[\])? \w+", line):
            field.append(line)
            if line.rstrip().endswith(";"):
                name = re.search(r"public static final int(?:\[\])? (\w+)", "\n".join(field)).group(1)
                if keep is None or (cls, name) in keep:
                    out += field
                field = []
            continue
        out.append(line)
    rjava.write_text("\n".join(out) + "\n")


def code_r_packages():
    pkgs = set()
    for f in (MAIN / "java").rglob("*"):
        if f.suffix in (".kt", ".java"):
            t = f.read_text(encoding="utf-8", errors="replace")
            pkgs |= set(re.findall(r"^import\s+([\w.]+)\.R;?\s*$", t, re.M))
            pkgs |= set(re.findall(r"\b((?:[a-z]\w*\.)+)R\.[a-z]+\.\w", t))
    return {p.rstrip(".") for p in pkgs} - {"android"}


def main():
    if len(sys.argv) != 2:
        sys.exit(__doc__)
    out = pathlib.Path(sys.argv[1]).resolve()
    aars = []
    for line in (ROOT / "tools" / "aar" / "deps.lock").read_text().splitlines():
        m = re.match(r"([^#\s:]+):([^:\s]+):([^:\s]+):aar\b", line)
        if m:
            aars.append(m.groups())
    res_dirs, pkgs, keep = [], set(), {}
    for gav in aars:
        dest = out / "aar-res" / "_".join(gav)
        extract(gav, dest)
        man = dest / "AndroidManifest.xml"
        if man.exists():
            p = re.search(r'package="([^"]+)"', man.read_text(encoding="utf-8"))
            rtxt = dest / "R.txt"
            if p and rtxt.exists() and rtxt.stat().st_size:
                pkgs.add(p.group(1))
                keep.setdefault(p.group(1), set()).update(
                    tuple(l.split()[1:3]) for l in rtxt.read_text().splitlines() if l.strip())
        if (dest / "res").is_dir():
            res_dirs.append(dest / "res")
    code_pkgs = code_r_packages()
    pkgs |= code_pkgs
    pkgs.discard("com.elbevia.app")
    gen = out / "generated-sources" / "r"
    if gen.exists():
        shutil.rmtree(gen)
    gen.mkdir(parents=True)
    apk = out / "resources.ap_"
    assets = MAIN / "assets"
    if not assets.is_dir():
        assets = out / "assets"
        assets.mkdir(parents=True, exist_ok=True)
    manifest = MAIN / "AndroidManifest.xml"
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", str(manifest), "-I", FRAMEWORK,
           "-J", str(gen), "-F", str(apk), "-A", str(assets), "--extra-packages", ":".join(sorted(pkgs))]
    for d in [MAIN / "res"] + res_dirs:
        cmd += ["-S", str(d)]
    r = subprocess.run(cmd)
    if r.returncode != 0:
        sys.exit(f"aapt failed (exit {r.returncode})")
    for rjava in gen.rglob("R.java"):
        pkg = ".".join(rjava.parent.relative_to(gen).parts)
        prune_r(rjava, None if pkg == "com.elbevia.app" or pkg in code_pkgs else keep.get(pkg))
    props = out / "test-config" / "com" / "android" / "tools" / "test_config.properties"
    props.parent.mkdir(parents=True, exist_ok=True)
    props.write_text(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                     f"android_merged_assets={assets}\nandroid_custom_package=com.elbevia.app\n")


if __name__ == "__main__":
    main()
