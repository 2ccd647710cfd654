javascript:(function () {
    if (!window.TiktokSearch) { return; }
    var login = document.querySelector('[data-e2e*="login"], a[href*="/login"]');
    window.TiktokSearch.checkValidUser(!login);
})()
