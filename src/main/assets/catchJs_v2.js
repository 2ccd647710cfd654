(function () {
    var play = HAS_PLAY_VIDEO;
    function linkOf(video) {
        var a = video.closest('a[href*="/video/"]');
        if (a) { return a.href; }
        return /\/video\/\d+/.test(location.href) ? location.href : null;
    }
    document.querySelectorAll('video').forEach(function (video) {
        if (!play) { video.pause(); }
        var box = video.parentElement;
        if (!box || box.querySelector('.catcher-download')) { return; }
        var button = document.createElement('div');
        button.className = 'catcher-download';
        button.textContent = '\u2B07';
        button.style.cssText = 'position:absolute;right:12px;bottom:120px;z-index:9999;width:44px;height:44px;' +
            'line-height:44px;text-align:center;font-size:22px;color:#fff;background:rgba(0,0,0,.5);border-radius:22px;';
        button.addEventListener('click', function (e) {
            e.preventDefault();
            e.stopPropagation();
            var url = linkOf(video);
            if (url) { window.TikTokVideo.sendUrlVideo(url); }
        });
        box.appendChild(button);
    });
})();
