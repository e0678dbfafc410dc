#!/usr/bin/env python3
"""Jetifier for the build: rewrites, in the class files under the given folder, references to old support-library
classes that the class path does not hold (android/support/...) to their AndroidX names, as an Android build's Jetifier
does. Only the constant pool's UTF-8 entries change; entries are referred to by index, so nothing else moves.
Usage: jetify.py <classes dir> <class path root that tells which support classes exist>"""
import os
import re
import struct
import sys

PACKAGES = [  # old package (or class) -> new, most specific first
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
    (b'android/support/v4/app/', b'androidx/core/app/'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/', b'androidx/core/widget/'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/annotation/', b'androidx/annotation/'),
]
NAME = re.compile(rb'android/support/[A-Za-z0-9_/$]+')


def rename(match, root):
    name = match.group(0)
    if os.path.exists(os.path.join(root, name.decode() + '.class')):
        return name  # AndroidX itself still ships some android.support classes
    for old, new in PACKAGES:
        if name.startswith(old):
            return new + name[len(old):]
    return name


def jetify(path, root):
    data = open(path, 'rb').read()
    if b'android/support/' not in data:
        return
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    i, index = 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = NAME.sub(lambda m: rename(m, root), data[i + 3:i + 3 + length])
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                index += 1  # long and double take two slots
        index += 1
    out += data[i:]
    open(path, 'wb').write(bytes(out))


if __name__ == '__main__':
    for folder, _, files in os.walk(sys.argv[1]):
        for file in files:
            if file.endswith('.class'):
                jetify(os.path.join(folder, file), sys.argv[2])
