#!/usr/bin/env python3
"""Rewrites pending.txt: every source file under src/main/java and stubs/ that does not compile yet, found by compiling
the rest (kotlinc, then javac) and dropping the files with errors until what is left compiles.

Run after `mvn -q -DskipTests generate-sources` (it needs target/classes with the AAR classes and the R sources):
    python3 tools/update_pending.py            # writes pending.txt
    python3 tools/update_pending.py --errors   # also prints the errors of the dropped files, first round
"""
import os
import re
import subprocess
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = "src/main/java"
DUPLICATES = "# Duplicates: copies of a class the build already has; they stay out."
ERROR = re.compile(r"^(\S+?\.(?:java|kt)):\d+(?::\d+)?: error: (.*)$")


def sh(cmd):
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)


def classpath():
    out = os.path.join(ROOT, "target", "compile-classpath.txt")
    r = sh(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + out, "-DincludeScope=compile"])
    if r.returncode:
        sys.exit(r.stdout + r.stderr)
    return open(out).read().strip() + ":target/classes"


def kotlin_compiler():
    out = os.path.join(ROOT, "target", "kotlinc-classpath.txt")
    if not os.path.exists(out):
        pom = os.path.join(tempfile.mkdtemp(), "pom.xml")
        version = re.search(r"<kotlin.version>(.*)</kotlin.version>", open(os.path.join(ROOT, "pom.xml")).read()).group(1)
        open(pom, "w").write(
            '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t</groupId>'
            '<artifactId>t</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
            f'<artifactId>kotlin-compiler-embeddable</artifactId><version>{version}</version></dependency></dependencies></project>')
        r = sh(["mvn", "-q", "-B", "-f", pom, "dependency:build-classpath", "-Dmdep.outputFile=" + out])
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    return open(out).read().strip()


def walk(top):
    found = []
    for d, _, names in os.walk(os.path.join(ROOT, top)):
        for n in names:
            if n.endswith((".java", ".kt")):
                found.append(os.path.relpath(os.path.join(d, n), ROOT))
    return sorted(found)


def errors(output):
    found = {}
    for line in output.splitlines():
        m = ERROR.match(line.strip())
        if m:
            found.setdefault(os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT), []).append(line.strip())
    return found


def main():
    show = "--errors" in sys.argv
    cp = classpath()
    kcp = kotlin_compiler()
    always = walk("target/generated-sources/r")
    # Files listed under the DUPLICATES line of pending.txt stand twice (a copy of a class the build already has): they stay out.
    listed = open(os.path.join(ROOT, "pending.txt")).read().split("\n")
    duplicates = [l for l in listed[listed.index(DUPLICATES) + 1:] if l.strip()] if DUPLICATES in listed else []
    sources = [f for f in walk(SRC) + walk("stubs") if f not in duplicates]
    dropped = set()
    work = tempfile.mkdtemp()
    first = True
    while True:
        kept = [f for f in sources if f not in dropped]
        kt = [f for f in kept if f.endswith(".kt")]
        java = [f for f in kept + always if f.endswith(".java")]
        kout = os.path.join(work, "kotlin")
        subprocess.run(["rm", "-rf", kout])
        if kt:
            r = sh(["java", "-Xmx6g", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
                    "-jvm-target", "17", "-Xallow-kotlin-package",
                    "-Xnullability-annotations=@android.annotation:ignore", "-nowarn", "-cp", cp, "-d", kout] + kt + java)
            bad = errors(r.stdout + r.stderr)
            if r.returncode and not bad:
                sys.exit(r.stdout + r.stderr)
            if bad:
                print("kotlinc: dropping " + ", ".join(sorted(bad)), flush=True)
                report(bad, always, show and first)
                dropped.update(f for f in bad if f in sources)
                continue
        jout = os.path.join(work, "java")
        subprocess.run(["rm", "-rf", jout])
        args = os.path.join(work, "sources.txt")
        open(args, "w").write("\n".join(java))
        r = sh(["javac", "-nowarn", "-proc:none", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "--release", "17",
                "-cp", cp + ":" + kout, "-d", jout, "@" + args])
        bad = errors(r.stdout + r.stderr)
        if r.returncode and not bad:
            sys.exit(r.stdout + r.stderr)
        if not bad:
            break
        print(f"javac: dropping {len(bad)} files", flush=True)
        report(bad, always, show and first)
        first = False
        dropped.update(f for f in bad if f in sources)
    with open(os.path.join(ROOT, "pending.txt"), "w") as f:
        f.write("# Source files that do not compile yet; the build leaves them out (tools/update_pending.py).\n")
        for p in sorted(dropped):
            f.write(p + "\n")
        f.write(DUPLICATES + "\n" + "".join(p + "\n" for p in duplicates))
    print(f"in the build: {len(sources) - len(dropped)} of {len(sources)}; pending: {len(dropped)}")


def report(bad, always, show):
    outside = [f for f in bad if f.startswith("target/")]
    if outside:
        sys.exit("errors in the generated R:\n" + "\n".join(l for f in outside for l in bad[f]))
    if show:
        for f in sorted(bad):
            print("\n".join(bad[f]))


if __name__ == "__main__":
    main()
